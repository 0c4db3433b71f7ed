package cn.britenor.kkmembers.rx;

/**
 * 描述：RxJava管理类. Presenters create one; subscriptions are tied to the view through
 * bindToLife(), so it holds nothing.
 */
public class RxManager {
}
