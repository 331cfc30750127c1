package com.li.mall.bean;

/**
 * Evaluation state.
 */
public class LmEvaluationCount {
}
