package cn.britenor.kkmembers.base;

/**
 * 描述：Model基类
 */

public abstract class BaseModel implements IBaseModel{
}
