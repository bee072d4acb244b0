/*
 * Pages through picture paths in a banner, starting at the given position, and can let the user
 * delete the visible picture. The list read from the intent is the one that is shown, edited by
 * the delete button and sent back from finish, so the caller gets what remains. Deleting the last
 * picture closes the screen.
 */
package com.galmevex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.holderview.PhotoViewHolderView;

import java.util.ArrayList;

/**
 * Previews (server) picture paths from a position; when deletable the shown one can be removed.
 * Always answers request 4118 with "pics" = the paths left.
 */
public class PhotoPreviewActivity extends BaseActivity {
    private ArrayList<String> mPaths;
    private ConvenientBanner<String> mBanner;

    public static void start(Activity activity, ArrayList<String> paths, int position, boolean deletable) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("position", position);
        intent.putExtra("deletable", deletable);
        activity.startActivityForResult(intent, 4118);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("预览");
        toolbar.setLeftTextClickListener(this);
        mPaths = getIntent().getStringArrayListExtra("paths");
        // A missing extra becomes an empty list, so the delete handler and finish can work on it
        // without null checks.
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        mBanner = findViewById(R.id.photo_banner);
        showPages(getIntent().getIntExtra("position", 0));
        View deleteBtn = findViewById(R.id.photo_delete_btn);
        deleteBtn.setVisibility(getIntent().getBooleanExtra("deletable", false) ? View.VISIBLE : View.GONE);
        deleteBtn.setOnClickListener(v -> {
            int position = mBanner.getCurrentItem();
            mPaths.remove(position);
            if (mPaths.isEmpty()) {
                finish();
            } else {
                // Keeps the same index so the next picture slides in, or steps back when the last
                // one was removed: with 3 paths, deleting index 2 leaves 2 paths and shows index
                // 1.
                showPages(Math.min(position, mPaths.size() - 1));
            }
        });
    }

    private void showPages(int position) {
        // Pages are rebuilt from mPaths on each call, so a deletion shows at once.
        mBanner.setPages(new CBViewHolderCreator<PhotoViewHolderView>() {
            @Override
            public PhotoViewHolderView createHolder() {
                return new PhotoViewHolderView();
            }
        }, mPaths);
        mBanner.setCurrentItem(position);
    }

    @Override
    public void finish() {
        // Because finish is overridden, the result is set on every exit path, including the title
        // bar's left text and the deletion of the last picture.
        Intent data = new Intent();
        data.putStringArrayListExtra("pics", mPaths);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
