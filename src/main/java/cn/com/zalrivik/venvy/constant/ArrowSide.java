package cn.com.zalrivik.venvy.constant;

/**
 * The side of its anchor that a bubble's arrow points from.
 */
public enum ArrowSide {
    LEFT, RIGHT
}
