/*
 * Shows a single Payam in a collapsing-toolbar detail screen. Its content appears in a justified
 * text view, and the toolbar title is its Persian date with Persian digits. The Payam comes from
 * saved state, or else from the serializable extra of the launching intent, and
 * onSaveInstanceState writes it back. As the app bar collapses, the title container fades out past
 * a threshold and fades back in below it. Menu items export a PDF and offer to share it, share the
 * text, or open BaseActivity for notes, tags or reports. The favourite item toggles and saves the
 * favourite flag, then announces the change with sticky EventBus events.
 */
package org.selvero.uhj.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.noghteh.JustifiedTextView;

import java.io.File;

import org.selvero.uhj.R;
import org.selvero.uhj.events.FavAddEvent;
import org.selvero.uhj.events.FavRemovedEvent;
import org.selvero.uhj.model.Payam;
import org.selvero.uhj.tools.Constant;
import org.selvero.uhj.tools.Logger;
import org.selvero.uhj.tools.PdfUtils;
import org.selvero.uhj.tools.Utils;
import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PayamDetailActivity extends RootActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.detail_collapse_image_header)
    ImageView collapseImageHeader;
    @BindView(R.id.detail_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.detail_title)
    TextView title;
    @BindView(R.id.detail_subtitle)
    TextView subtitle;
    @BindView(R.id.detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_linearlayout_title)
    LinearLayout linearLayout;
    @BindView(R.id.detail_framelayout_title)
    FrameLayout frameLayout;
    @BindView(R.id.detail_collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.detail_appbar)
    AppBarLayout appbar;
    @BindView(R.id.detail_content)
    JustifiedTextView content;
    @BindView(R.id.detail_card)
    CardView card;
    @BindView(R.id.nested_detail)
    NestedScrollView nestedDetail;
    @BindView(R.id.detail_fab)
    FloatingActionButton fab;
    @BindView(R.id.detail_coordinator)
    CoordinatorLayout coordinator;
    /**
     * Stays null if neither saved state nor the intent supplies a Payam; onCreate then stops
     * before registering the offset listener or installing the toolbar.
     */
    private Payam currentPayam;
    /**
     * Mirrors whether the Payam's favourite value equals 1, and is flipped after every toggle in
     * addToFavourite.
     */
    private boolean isFavourite;
    /**
     * Only assigned in onCreateOptionsMenu; updateFavStatus dereferences it, so it may only run
     * after the menu exists.
     */
    private MenuItem favMenu;

    //Alpha animation stuffs
    private static final int ALPHA_ANIMATIONS_DURATION = 400;
    private boolean mIsTheTitleVisible = false;
    /**
     * Remembers the current state of frameLayout so a fade starts only when the threshold is
     * crossed, not on every offset callback.
     */
    private boolean mIsTheTitleContainerVisible = true;
    /**
     * Fraction of the app bar's total scroll range at or above which the title container fades
     * out.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.7f;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private String mSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payam_detail);
        ButterKnife.bind(this);
        // Saved state takes priority over the intent, so a recreated activity shows the Payam it
        // held before.
        if (savedInstanceState != null) {
            currentPayam = (Payam) savedInstanceState.getSerializable(Constant.Payam);
        } else {

            Intent intent = getIntent();
            if (intent == null) {
                Logger.logD("intent is null is detail activity");
                return;
            }
            currentPayam = (Payam) intent.getSerializableExtra(Constant.Payam);
        }
        if (currentPayam == null) {
            Logger.logD("Payam is null");
            return;
        }

        appbar.addOnOffsetChangedListener(this);
        // The intent is read again here even on the restore path, where the earlier intent null
        // check was skipped.
        mSearchKey=getIntent().getStringExtra("SEARCH");
        content.setText(currentPayam.getContent());
        content.setLineSpacing(15);
        content.setTypeFace(Typeface.createFromAsset(getAssets(), "fonts/IRANSans-UltraLight.ttf"));
        toolbar.setTitle(Utils.digitsToPersian(currentPayam.getPersianFullDate()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Favourite is stored as an int. Only 1 counts as favourite; any other value is treated as
        // not favourite.
        isFavourite = currentPayam.getFavourite() == 1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // offset is 0 when fully expanded and reaches the negative scroll range when collapsed.
        // With a range of 400 and offset -300, percentage is 0.75, which is at least 0.7, so the
        // container fades out. A range of 0 gives 0f/0 = NaN; NaN fails every comparison, so the
        // container is treated as visible.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(offset) / maxScroll;

        handleAlphaOnTitle(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {

                mIsTheTitleVisible = true;
            }

        } else {
            if (mIsTheTitleVisible) {

                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * One threshold drives both directions. The visibility flag keeps repeated callbacks on the
     * same side from restarting the animation.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(frameLayout, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(frameLayout, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * visibility only chooses the fade direction and is never applied to the view. setFillAfter
     * keeps the final alpha after the animation ends, so the view stays transparent while laid
     * out.
     */
    private void startAlphaAnimation(View v, int duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The stored value is the inverse of the current flag. For example, with isFavourite true, 0
     * is saved and the "removed" snackbar shows. The flag then becomes false and a FavRemovedEvent
     * is posted. Events are sticky, so subscribers registering later still receive the latest one.
     * save returns the ActiveAndroid row id, which is only logged.
     */
    private void addToFavourite() {
        currentPayam.setFavourite(isFavourite?0:1);
        long returnVal=currentPayam.save();
        Logger.logD("Favourite:"+ returnVal );
        Utils.makeSnack(coordinator,isFavourite?getString(R.string.removed_from_fav): getString(R.string.added_to_fav));
        isFavourite=!isFavourite;
        if (isFavourite){
            EventBus.getDefault().postSticky(new FavAddEvent(currentPayam));
        }else {
            EventBus.getDefault().postSticky(new FavRemovedEvent(0, currentPayam.getPayamID()));
        }
        // Refreshes the icon to match the flipped flag; this relies on favMenu already being set
        // by onCreateOptionsMenu.
        updateFavStatus();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads, so recreation restores this Payam instead of
        // re-reading the intent.
        outState.putSerializable(Constant.Payam, currentPayam);
        Logger.logD("OnsavedInstance1");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.logD("OnRestoreInstance1");
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and reassigns the Payam already restored there; the views set up in
        // onCreate are not refreshed here.
        currentPayam = (Payam) savedInstanceState.getSerializable(Constant.Payam);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logD("onRestart");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_payam_detail, menu);
        // Captured before updateFavStatus, which needs it to set the filled or bordered heart
        // icon.
        favMenu = menu.findItem(R.id.fav_btn);
        updateFavStatus();
        return true;
    }

    private void updateFavStatus() {
        if (isFavourite) {
            favMenu.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favMenu.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.pdf_btn:
                showProgressDialog(getString(R.string.creating_pdf));
                // createPdf runs on the calling thread, so the progress dialog is shown and
                // dismissed around a blocking call. A null result is treated as failure and
                // reported with a snackbar.
                final File pdfFile = PdfUtils.createPdf(this, currentPayam);
                dismissProgressDialog();
                if (pdfFile != null) {
                    Dialog alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.pdf_created))
                            .setMessage(getString(R.string.want_share))
                            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Utils.shareFile(PayamDetailActivity.this,pdfFile);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                }
                            }).create();
                    // Not cancelable, so the dialog closes only through the yes or no buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.show();

                } else {
                    Utils.makeSnack(coordinator,getString(R.string.err_creating_pdf));
                }
                break;
            case R.id.share_btn:
                Utils.shareContent(this, currentPayam.getContent());
                break;
            case R.id.note_btn:
                // Each BaseActivity launch passes an integer FRAGMENT_ID (3 here, 1 for tags, 9
                // for reports) along with the Payam data that screen receives. The note screen
                // gets the whole serialized Payam; the others get only its id, plus the title for
                // reports.
                Intent noteIntent = new Intent(this, BaseActivity.class);
                noteIntent.putExtra(Constant.Payam, currentPayam);
                noteIntent.putExtra("FRAGMENT_ID", 3);
                startActivity(noteIntent);
                break;
            case R.id.tag_btn:
                final Intent tagIntent = new Intent(this, BaseActivity.class);
                tagIntent.putExtra("FRAGMENT_ID", 1);
                tagIntent.putExtra("PAYAM_ID", currentPayam.getPayamID());
                startActivity(tagIntent);
                break;
            case R.id.report_btn:
                Intent report = new Intent(this, BaseActivity.class);
                report.putExtra("FRAGMENT_ID", 9);
                report.putExtra("PAYAM_TITLE", currentPayam.getTitle());
                report.putExtra("PAYAM_ID", currentPayam.getPayamID());
                startActivity(report);
                break;

            case R.id.fav_btn:
                addToFavourite();
                break;
            // The toolbar's up arrow behaves like the back button instead of navigating to a
            // parent activity.
            case android.R.id.home:
                onBackPressed();
                break;
            // Unhandled items go to the superclass; every handled case falls through to return
            // true, which consumes the click.
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
