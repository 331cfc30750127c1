package cn.com.oblenex.venvy.param;

/**
 * Told when a link in the video's overlay is clicked, and when the overlay closes it.
 */
public interface OnJjOutsideLinkClickListener {
    void onJjOutsideLinkClick(String url);

    void onJjOutsideLinkClose();
}
