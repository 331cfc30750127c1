/*
 * Declares an empty class with no fields, so an instance carries only its type.
 */
package com.li.mall.event;

public class PersonalInfoChangeEvent {
}
