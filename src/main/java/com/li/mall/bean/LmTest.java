/*
 * An empty public class in the bean package, with no fields or methods.
 */
package com.li.mall.bean;

public class LmTest {

}
