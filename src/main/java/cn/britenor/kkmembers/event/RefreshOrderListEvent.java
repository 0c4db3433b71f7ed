/*
 * Empty marker event whose only content is its type.
 */
package cn.britenor.kkmembers.event;

public class RefreshOrderListEvent {
    public RefreshOrderListEvent() {
    }
}
