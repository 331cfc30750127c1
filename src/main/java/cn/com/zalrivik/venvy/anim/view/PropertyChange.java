/*
 * Holds one animated property: its id, its value at fraction 0, and the amount added by fraction
 * 1.
 */
package cn.com.zalrivik.venvy.anim.view;

final class PropertyChange {
    int propertyId;
    float startValue;
    float delta;

    PropertyChange(int propertyId, float startValue, float delta) {
        this.propertyId = propertyId;
        this.startValue = startValue;
        this.delta = delta;
    }
}
