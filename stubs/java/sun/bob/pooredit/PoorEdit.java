// Stand-in for the PoorEdit rich-text editor (served by no registry), written from the app's
// calls: a scrolling editor of text, picture and vote blocks. addImage picks a picture from the
// gallery, addImageFromCamera takes one with the camera, and addVote starts the given vote screen,
// whose "votecontent" result becomes a vote block. The results come back through a fragment
// without a view that the editor adds to its activity.
package sun.bob.pooredit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

import sun.bob.pooredit.beans.ElementBeanContent;
import sun.bob.pooredit.views.EditView;
import sun.bob.pooredit.views.Vote;

public class PoorEdit extends ScrollView {

    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_VOTE = 3;
    private static final String TAG = "sun.bob.pooredit.results";

    private final EditView editView;

    public PoorEdit(Context context) {
        this(context, null);
    }

    public PoorEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        editView = new EditView(context);
        addView(editView);
    }

    public void addImage() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    public void addImageFromCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void addVote(Intent intent) {
        start(intent, REQUEST_VOTE);
    }

    private void start(Intent intent, int requestCode) {
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.editor = this;
        fragment.startActivityForResult(intent, requestCode);
    }

    void onResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_VOTE) {
            ElementBeanContent content = data.getParcelableExtra("votecontent");
            if (content != null) {
                Vote vote = new Vote(getContext());
                vote.setData(content);
                editView.addBlock(vote);
            }
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        if (requestCode == REQUEST_IMAGE && data.getData() != null) {
            image.setImageURI(data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            image.setImageBitmap((Bitmap) data.getExtras().get("data"));
        } else {
            return;
        }
        editView.addBlock(image);
    }

    /** Receives the results of the screens the editor starts. */
    public static class ResultFragment extends Fragment {
        PoorEdit editor;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (editor != null) {
                editor.onResult(requestCode, resultCode, data);
            }
        }
    }
}
