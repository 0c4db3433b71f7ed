package cn.britenor.kkmembers.base;

/**
 * 描述：Model基类封装
 */

public interface IBaseModel {
}
