/*
 * Empty package-private interface that declares no methods or constants.
 */
package cn.com.zalrivik.venvy.view;

interface PagerMarker {
}
