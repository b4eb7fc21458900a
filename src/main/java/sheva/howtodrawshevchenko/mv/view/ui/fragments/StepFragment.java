/*
 * Shows one lesson step as an image, a step counter and back and forward buttons. newInstance
 * packs the lesson id, position and step count into the arguments, and onCreate reads them back.
 * onCreateView asks the host activity for the image through the callback captured in onAttach.
 * Button presses go to the same callback, which moves the pager.
 */
package sheva.howtodrawshevchenko.mv.view.ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import sheva.howtodrawshevchenko.R;

public class StepFragment extends Fragment {

    /**
     * These argument keys only need to be distinct and to match between newInstance and onCreate.
     */
    private static final String LESSON_ID = "I eat memory";
    private static final String POSITION = "for this strings";
    private static final String STEPS_COUNT = "hahaha";

    @BindView(R.id.ibStepForward)
    ImageButton ibForward;
    @BindView(R.id.ibStepBack)
    ImageButton ibBack;
    @BindView(R.id.ivStepImage)
    ImageView ivStepImage;
    @BindView(R.id.tvStepsCounter)
    TextView tvStepCounter;

    private int lessonId;
    private int position;
    private int stepsCount;
    private IStepFragmentCallback stepFragmentCallback;
    private Unbinder unbinder;


    /**
     * Values go into the arguments bundle so they survive when the framework recreates the
     * fragment.
     */
    public static StepFragment newInstance(int lessonId, int position, int stepsCount) {
        StepFragment stepFragment = new StepFragment();

        Bundle args = new Bundle();
        args.putInt(LESSON_ID, lessonId);
        args.putInt(POSITION, position);
        args.putInt(STEPS_COUNT, stepsCount);

        stepFragment.setArguments(args);

        return stepFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IStepFragmentCallback, or this cast throws a
        // ClassCastException at attach.
        stepFragmentCallback = (IStepFragmentCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        lessonId = args.getInt(LESSON_ID);
        position = args.getInt(POSITION);
        stepsCount = args.getInt(STEPS_COUNT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_step, container, false);

        unbinder = ButterKnife.bind(this, v);

        // The position doubles as the step index passed to the callback.
        ivStepImage.setImageDrawable(stepFragmentCallback.getImageForStep(position));

        // With stepsCount 5, page 0 hides the back button and page 5 hides the forward button, and
        // the counter runs from "Step 0/5" to "Step 5/5".
        if (position == 0) {
            ibBack.setVisibility(View.INVISIBLE);
            ibBack.setClickable(false);
        }

        if (position == stepsCount) {
            ibForward.setVisibility(View.INVISIBLE);
            ibForward.setClickable(false);
        }


        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepFragmentCallback.backPressed();
            }
        });

        ibForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepFragmentCallback.forwardPressed();
            }
        });

        tvStepCounter.setText("Step " + position + "/" + stepsCount);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Views are released when the view is destroyed, because the fragment object itself may be
        // kept by the pager and bound again later.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity to supply each step's image and to move between pages.
     */
    public interface IStepFragmentCallback {
        Drawable getImageForStep(int step);

        void forwardPressed();

        void backPressed();
    }
}
