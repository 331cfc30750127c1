/*
 * Empty class that EssayFragment posts after each refresh response that arrives while its list is
 * bound.
 */
package com.li.mall.event;

public class UpdateEvaluationEvent {
}
