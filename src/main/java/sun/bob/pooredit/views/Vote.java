/*
 * Shows a poll element inside the editor. setData takes an ElementBeanContent, inflates the poll
 * layout, shows its title, and fills a VoteAdapter with the answer strings. It also wires the
 * delete icon to EditView.instance.requestDelete. setData relies on the inflater that initUI
 * creates. getJsonBean and getElementBeanContent both hand back the same content object that
 * setData stored.
 */
package sun.bob.pooredit.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sun.bob.pooredit.R;
import sun.bob.pooredit.beans.ElementBean;
import sun.bob.pooredit.beans.ElementBeanContent;

/**
 * 投票view.
 */
public class Vote extends BaseContainer {


    private ElementBeanContent mElementBeanContents;
    private LayoutInflater mInflater;
    private VoteAdapter mAdatper;
    private ScrollListView mListView;

    private TextView mTitleView;
    private ImageView mDeleteView;
    private View mParentView;

    public Vote(Context context) {
        super(context);
    }

    @Override
    public void initUI() {
        mInflater = LayoutInflater.from(getContext());
    }

    public ElementBeanContent getElementBeanContent(){
        return mElementBeanContents;
    }

    /**
     * A null argument returns at once and leaves the current state unchanged. Each call inflates a
     * fresh layout and appends it with addView.
     */
    public void setData(ElementBeanContent elementBeanContent){

        if (elementBeanContent == null) return;

        mElementBeanContents = elementBeanContent;
        // Only an isMore value of exactly 1 selects multi-choice mode; any other value, such as 0
        // or 2, gives single-choice.
        boolean isMore = elementBeanContent.getIsMore() == 1;
        mAdatper = new VoteAdapter(getContext(), R.layout.item_vote, isMore);

        mParentView = mInflater.inflate(R.layout.view_vote, null);

        mTitleView = (TextView) mParentView.findViewById(R.id.tev_title);

        mDeleteView = (ImageView) mParentView.findViewById(R.id.img_delete);

        mTitleView.setText(elementBeanContent.getTitle());

        mListView = (ScrollListView) mParentView.findViewById(R.id.list_vote);

        mListView.setAdapter(mAdatper);

        // Clears the adapter before the answers are added, so the list holds exactly the answers
        // from this content.
        mAdatper.clear();

        mAdatper.addAll(elementBeanContent.getAnswer());

        mDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditView.instance.requestDelete(Vote.this);
            }
        });


        addView(mParentView);
    }



    @Override
    protected void setType() {
        // VoteBean.setType assigns this same type code.
        type = 87;
    }

    @Override
    public Object getJsonBean() {
        return mElementBeanContents;
    }

    @Override
    public void focus() {
    }

    @Override
    public boolean isEmpty() {
        // Reports the poll as non-empty whatever its title or answers hold.
        return false;
    }


    /**
     * Renders each answer string as a row with a check mark, using the row layout passed in.
     */
    class VoteAdapter extends ArrayAdapter<String> {

        private int mResourceId;
        private LayoutInflater mInflater;
        private boolean mIsMore;
        public VoteAdapter(Context context, int resource, boolean isMore) {
            super(context, resource);
            mInflater = LayoutInflater.from(context);
            mResourceId = resource;
            this.mIsMore = isMore;
        }

        /**
         * Starts at -1, which matches no row, so in single-choice mode every row begins unchecked.
         */
        private int mSelectPos = -1;

        private List<Integer> mSelectPosList = new ArrayList<>();

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
                final String str = getItem(position);

                if (convertView == null){
                    convertView =  mInflater.inflate(mResourceId, null);
                }

                final CheckedTextView checkBox =  (CheckedTextView) convertView.findViewById(R.id.check_vote);
                TextView contentView = (TextView) convertView.findViewById(R.id.tev_vote);

                contentView.setText(str);
                // In multi-choice mode the check state of the row view is left as it already is.
                if (!mIsMore) {
                    if (mSelectPos == position){
                        checkBox.setChecked(true);
                    }else{
                        checkBox.setChecked(false);
                    }
                }

            return convertView;
        }
    }



    class  VoteBean extends ElementBean{

        @Override
        public ElementBean setType() {
            type = 87;
            return this;
        }
    }


}
