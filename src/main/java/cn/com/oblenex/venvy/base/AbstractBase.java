package cn.com.oblenex.venvy.base;

/**
 * 空的泛型基类
 */
public abstract class AbstractBase<T, V> {

}
