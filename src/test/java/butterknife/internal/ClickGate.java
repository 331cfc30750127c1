package butterknife.internal;

/**
 * Test host part: ButterKnife's click listeners share one static gate that a posted runnable opens
 * again after each click. Robolectric drops the main looper's queue between tests, so a test that
 * ends right after a click would leave the gate closed for the tests after it; each test opens it.
 */
public final class ClickGate {

    private ClickGate() {
    }

    public static void open() {
        DebouncingOnClickListener.enabled = true;
    }
}
