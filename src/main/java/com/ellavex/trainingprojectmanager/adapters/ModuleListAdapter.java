/*
 * Adapts the module list held by the application object into rows that show each module's colour
 * swatch and name. The list is fetched once, in the constructor, and every later count and row
 * reads that same list.
 */
package com.ellavex.trainingprojectmanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavex.trainingprojectmanager.R;
import com.ellavex.trainingprojectmanager.TpmApplication;
import com.ellavex.trainingprojectmanager.model.Module;

import java.util.List;

public class ModuleListAdapter extends BaseAdapter {

    private Context mContext;
    private TpmApplication mTpmApplication;
    private List<Module>modules;

    public ModuleListAdapter(Context context){
        mContext = context;
        mTpmApplication = (TpmApplication)mContext.getApplicationContext();
        // This list is used for every row, so it must not be null and must contain each module to
        // be shown.
        modules = mTpmApplication.getModules();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_module_list, null);
            holder = new Holder();
            holder.thumbnailImageView = (ImageView)convertView.findViewById(R.id.module_thumbnail);
            holder.nameTextView = (TextView)convertView.findViewById(R.id.module_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // The module's color string must be one that Color.parseColor accepts, or this row throws.
        holder.thumbnailImageView.setBackgroundColor(Color.parseColor(modules.get(position).color));
        holder.nameTextView.setText(modules.get(position).name);
        return convertView;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        // Only positions past the end give null; a negative position still reaches modules.get.
        return position < modules.size()? modules.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class Holder{
        ImageView thumbnailImageView;
        TextView nameTextView;
    }
}
