package cn.com.zalrivik.venvy.view;

/**
 * Base type of PageableView.
 */
public interface PageChangeCallback {
}
