package cn.com.zalrivik.venvy.view;

/** VerticalViewPager的在上下拖动后会做3中事件*/
public interface OnPageChangeListener {

        /** 滑动时卡片的位置和偏移量 */
        void onPageScrolled(int position, float widthFactor,
                        int mMinimumWidth);

        /** 滑动后卡片出现在当前位置 */
        void onPageSelected(int position);

        /** 滑动后的状态值 */
        void onPageScrollStateChanged(int state);

}
