/*
 * Posted by RotateTipView after each expand. When it runs, it collapses the tip only if the tip is
 * still expanded.
 */
package cn.com.zalrivik.venvy.iva;

/**
 * Runnable for Tip auto-close after 5 seconds.
 */
final class TipAutoCloseRunnable implements Runnable {

    final RotateTipView owner;

    TipAutoCloseRunnable(RotateTipView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.expanded) {
            owner.close();
        }
    }
}
