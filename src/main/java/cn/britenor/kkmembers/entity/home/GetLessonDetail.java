package cn.britenor.kkmembers.entity.home;

/**
 * admin/lesson/getInfo; no field is read.
 */
public class GetLessonDetail {
}
