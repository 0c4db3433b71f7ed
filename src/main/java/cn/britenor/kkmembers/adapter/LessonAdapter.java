/*
 * Declares an empty class with no fields or methods.
 */
package cn.britenor.kkmembers.adapter;

public class LessonAdapter {
}
