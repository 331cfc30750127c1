package cn.com.zalrivik.venvy.view;

/**
 * Type of RadioGroupView's selection listener.
 */
public interface CheckedChangeCallback {
}
