/*
 * Adapts a list of lessons into list rows that show a colour swatch taken from each lesson's
 * module and the lesson's name, and can narrow that list by keyword. The caller supplies data
 * through swapData, which stores the list both as the shown list and as the full list. The filter
 * always searches the full list and replaces only the shown list, and reset puts the full list
 * back. getView, getCount and getItem all read the shown list.
 */
package com.ellavex.trainingprojectmanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavex.trainingprojectmanager.R;
import com.ellavex.trainingprojectmanager.model.Lesson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LessonListAdapter extends BaseAdapter implements Filterable{

    private Context mContext;
    private List<Lesson>mLessons;
    private List<Lesson>mDefaultLessons;

    public LessonListAdapter(Context context){
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lesson_list, null);
            holder = new Holder();
            holder.thumbnailImageView = (ImageView)convertView.findViewById(R.id.lesson_thumbnail);
            holder.nameTextView = (TextView)convertView.findViewById(R.id.lesson_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // Color.parseColor throws IllegalArgumentException when the module's color string is not a
        // format it accepts, such as "#RRGGBB".
        holder.thumbnailImageView.setBackgroundColor(Color.parseColor(mLessons.get(position).module.color));
        try {
            holder.nameTextView.setText(new String(mLessons.get(position).name.getBytes("UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Before swapData has supplied a list, the adapter reports zero rows, so getView is not
        // asked for any.
        return mLessons != null ? mLessons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mLessons != null && mLessons.size() > position? mLessons.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Both fields point to the same list, so each later filter starts again from this whole list.
     */
    public void swapData(List<Lesson> lessons){
        mLessons = lessons;
        mDefaultLessons = lessons;
        this.notifyDataSetInvalidated();
    }

    public void reset(){
        mLessons = mDefaultLessons;
        this.notifyDataSetInvalidated();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list becomes the filter's new list, while mDefaultLessons stays the
                // full list for later filters and reset.
                mLessons = (List<Lesson>)results.values;
                notifyDataSetInvalidated();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Lesson>filteredLessons = new ArrayList<Lesson>();
                boolean check;

                // Splitting on runs of characters that are neither word characters nor apostrophes
                // gives keywords, so "Intro, Java" becomes "intro" and "java". A leading separator
                // yields an empty first keyword, which the length check below skips.
                String[] keywords = constraint.toString().toLowerCase().split("[^\\w']+");

                // This reads the list given to swapData, so swapData must have been called before
                // filtering.
                for (Lesson lesson: mDefaultLessons){
                    check = true;
                    for (String keyword: keywords){
                        // A lesson is dropped as soon as one keyword of two or more characters is
                        // in neither its lowercased name nor its tags. For "ab c" only "ab" is
                        // tested, and an empty query keeps every lesson.
                        if (keyword.length()>=2 && !lesson.name.toLowerCase().contains(keyword) &&
                                (lesson.tags == null || !lesson.tags.toLowerCase().contains(keyword))){
                            check = false;
                            break;
                        }
                    }
                    if (check){
                        filteredLessons.add(lesson);
                    }
                }

                results.count = filteredLessons.size();
                results.values = filteredLessons;
                return results;
            }
        };
        return filter;
    }

    class Holder {
        ImageView thumbnailImageView;
        TextView nameTextView;
    }
}
