/*
 * RecyclerView adapter for the lesson list. updateList copies the lessons and sorts them by order,
 * and onBindViewHolder fills each row with the DataManager icon, the name, the step count, the
 * complexity and a lock mark. The lock state comes from stored per-lesson booleans, whose default
 * depends on the row's place in the sorted list. get remembers the last requested position so that
 * setState can refresh that row, and destroy must be the last call.
 */
package sheva.howtodrawshevchenko.mv.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sheva.howtodrawshevchenko.R;
import sheva.howtodrawshevchenko.mv.datamanager.DataManager;
import sheva.howtodrawshevchenko.mv.model.entities.Lesson;

public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.ItemViewHolder> {

    private LayoutInflater layoutInflater;
    private List<Lesson> lessonList = new ArrayList<>();
    private DataManager dataManager;
    private Context context;
    /**
     * Set only by get, and setState refreshes this row, so get must be called for the lesson's row
     * before setState.
     */
    private int lastPoz;

    public MainListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        dataManager = new DataManager(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_mainlist, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Lesson lesson = lessonList.get(position);
        // May be null when the icon asset cannot be opened, which leaves the image view empty.
        holder.ivItemImage.setImageDrawable(dataManager.getIconForLessonId(lesson.getId()));
        holder.tvItemName.setText(lesson.getName());
        holder.tvItemSteps.setText(lesson.getSteps() + " Steps");
        holder.tvItemComplexity.setText("complexity " + lesson.getRate());
        // Rates 1 to 5 each pick a drawable; any other rate sets no rating drawable here.
        switch (lesson.getRate()) {
            case 1:
                holder.ivItemRating.setImageDrawable(context.getResources().getDrawable(R.drawable.rate1));
                break;
            case 2:
                holder.ivItemRating.setImageDrawable(context.getResources().getDrawable(R.drawable.rate2));
                break;
            case 3:
                holder.ivItemRating.setImageDrawable(context.getResources().getDrawable(R.drawable.rate3));
                break;
            case 4:
                holder.ivItemRating.setImageDrawable(context.getResources().getDrawable(R.drawable.rate4));
                break;
            case 5:
                holder.ivItemRating.setImageDrawable(context.getResources().getDrawable(R.drawable.rate5));
                break;
        }
        Log.d("ListAdap", "position * 100f / lessonList.size() = " + position * 100f / lessonList.size());
        // Lessons beyond the first 30% of the list are locked unless a state was stored
        if (dataManager.getStateForId(lessonList.get(position).getId(), position * 100f / lessonList.size() > 30f)) {
            holder.ivLocked.setVisibility(View.VISIBLE);
            Log.v("ListAdap", "position locked = " + position);
        } else {
            holder.ivLocked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    public void updateList(List<Lesson> newLessonList) {
        // The caller's list is copied, so later changes to it do not reach the adapter until
        // updateList runs again.
        lessonList.clear();
        lessonList.addAll(newLessonList);
        // Sorts by ascending order value; lessons with equal orders keep their input order because
        // Collections.sort is stable.
        Collections.sort(lessonList, new Comparator<Lesson>() {
            @Override
            public int compare(Lesson o1, Lesson o2) {
                return o1.getOrder()-o2.getOrder();
            }
        });
        // The whole list is redrawn because sorting can shift every position.
        notifyDataSetChanged();
    }

    public Lesson get(int poz) {
        lastPoz = poz;
        return lessonList.get(poz);
    }

    public void destroy() {
        dataManager.destroy();
        context = null;
    }

    /**
     * lessId picks the stored state, but the row redrawn is lastPoz, so both must refer to the
     * same lesson.
     */
    public void setState(int lessId, boolean state) {
        dataManager.setStateForId(lessId, state);
        notifyItemChanged(lastPoz);
    }

    public boolean getState(int poz) {
        // Uses the same position-based default as onBindViewHolder, so it returns true exactly
        // when that row shows the lock mark.
        return dataManager.getStateForId(lessonList.get(poz).getId(), poz * 100f / lessonList.size() > 30f);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivItemImage)
        ImageView ivItemImage;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvItemSteps)
        TextView tvItemSteps;
        @BindView(R.id.tvItemComplexity)
        TextView tvItemComplexity;
        @BindView(R.id.ivItemRating)
        ImageView ivItemRating;
        @BindView(R.id.ivItemLocked)
        ImageView ivLocked;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
