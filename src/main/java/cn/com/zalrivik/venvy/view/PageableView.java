/*
 * Adds nothing to PageChangeCallback; implementing it means exactly implementing that callback.
 */
package cn.com.zalrivik.venvy.view;

public interface PageableView extends PageChangeCallback {
}
