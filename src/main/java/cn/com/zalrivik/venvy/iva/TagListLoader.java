/*
 * Turns the tag JSON into IvaTagView objects and appends them to the owner's mTagViews. When
 * mSwitchCloudChain is on, it then hands the whole list to openShowTag.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.callback.TagLoadCallback;
import cn.com.zalrivik.venvy.model.tag.TagData;
import cn.com.zalrivik.venvy.util.TagParser;
import cn.com.zalrivik.venvy.widget.IvaTagView;

import java.util.List;

/**
 * Builds tag views from the loaded tag list.
 */
final class TagListLoader extends TagLoadCallback {

    final IvaLayout owner;

    TagListLoader(IvaLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void loadTags(String json) {
        List<TagData> tagDataList = TagParser.parseTags(json);
        int tagCount = tagDataList.size();
        for (int i = 0; i < tagCount; i++) {
            TagData tagData = tagDataList.get(i);
            // Skip tags of type 104
            if (tagData.getTagInfo().getType() != 104) {
                int appearance = tagData.getAppearance();
                // Tags with appearance -1 or 1 get no view
                if (appearance != -1 && appearance != 1) {
                    IvaTagView tagView = new IvaTagView(
                            owner.mContext, tagData.getTagInfo(), owner,
                            owner.mRenderViewWidth, owner.mRenderViewHigth);
                    // Ids come from the index in the full parsed list, so skipped tags leave gaps:
                    // the tag at index 2 gets id 10002 even if index 1 was skipped.
                    tagView.setId(i + 10000);
                    owner.mTagViews.add(tagView);
                }
            }
        }
        // With the switch off, the views are only collected, not shown.
        if (owner.mSwitchCloudChain) {
            owner.openShowTag(owner.mTagViews);
        }
    }
}
