/*
 * Shows PremiumServerBean rows with a flag loaded from a URL, the country name, a free label, a
 * boost button and a selection checkbox, and keeps track of one selected server. onBindViewHolder
 * fills each row from dataList and from the premium and trial flags in MyApplication. The inner
 * ViewHolder sets up its checkbox and boost listeners once, and these work on the adapter's own
 * dataList, listener and selectedServer. Selection lives in each bean's selected flag, with
 * selectedServer pointing at the bean last marked; a checkbox tap moves the mark and redraws the
 * whole list. notifyNewData swaps the list and redraws it.
 */
package com.soldemex.app.appUI.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.models.PremiumServerBean;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class NewServerListAdapter extends RecyclerView.Adapter<NewServerListAdapter.ViewHolder> {
        LayoutInflater inflater;
        Context mContext;
        List<PremiumServerBean> dataList;
        ServerListListener listener;
        /**
         * Set in two places: by binding a row whose bean is already selected, and by a checkbox
         * tap. It can stay null until one of these happens.
         */
        PremiumServerBean selectedServer;

        public PremiumServerBean getSelectedServer() {
                return selectedServer;
        }

        /**
         * Replaces only the reference; the selected flags on the beans are left unchanged.
         */
        public void setSelectedServer(PremiumServerBean selectedServer) {
                this.selectedServer = selectedServer;
        }

        public NewServerListAdapter(Context context, List<PremiumServerBean> dataList, ServerListListener listener) {
                this.mContext = context;
                this.dataList = dataList;
                this.listener = listener;
                this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View convertView = inflater.inflate(R.layout.item_server_list_new, parent, false);
                return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                // Each row reads the current dataList, so after notifyNewData rows come from the
                // new list.
                final PremiumServerBean bean = dataList.get(position);

                bean.getCountry_code().toLowerCase(Locale.US);

                // Picasso loads the flag image from the bean's URL into the row's ImageView and
                // reports the outcome through the callback, which only logs it under the tag
                // "PICASSO".
                Picasso.get().load(bean.getCountry_flag_img()).into(holder.ivCountryFlag, new Callback() {
                        @Override
                        public void onSuccess() {
                                Log.d("PICASSO", "SUCCESS");
                        }

                        @Override
                        public void onError(Exception e) {
                                Log.d("PICASSO", "onError: "+e);

                        }
                });

                holder.tvCountryName.setText(bean.getCountry());

                // Both views are hidden first, so a recycled holder never keeps the visibility
                // left by an earlier row.
                holder.tvFree.setVisibility(View.GONE);
                holder.btnBoost.setVisibility(View.GONE);
                // The boost button shows only for users who are premium and not in trial. The free
                // label stays hidden for them.
                if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) {
                        // equalsIgnoreCase is called on the bean's string, so is_boost must be
                        // non-null; "1" in any case shows the button.
                        if (bean.getIs_boost().equalsIgnoreCase("1")) {
                                holder.btnBoost.setVisibility(View.VISIBLE);
                        } else {
                                holder.btnBoost.setVisibility(View.GONE);
                        }
                } else {
                        if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) {
                                if (bean.getIs_free().equalsIgnoreCase("1")) {
                                        holder.tvFree.setVisibility(View.VISIBLE);
                                        holder.btnBoost.setVisibility(View.VISIBLE);
                                } else {
                                        holder.tvFree.setVisibility(View.GONE);
                                        holder.btnBoost.setVisibility(View.GONE);
                                }
                        } else {
                                // For users who are not premium, or who are in trial, the free
                                // label appears only when is_free equals "1".
                                if (bean.getIs_free().equalsIgnoreCase("1")) {
                                        holder.tvFree.setVisibility(View.VISIBLE);
                                } else {
                                        holder.tvFree.setVisibility(View.GONE);
                                }
                        }
                }

                // When several beans are flagged as selected, the last row bound wins. For
                // example, if rows 2 and 5 are both flagged, binding row 5 after row 2 leaves
                // selectedServer on row 5's bean.
                if (bean.isSelected()){
                        selectedServer = bean;
                }

                // Setting the checked state programmatically does not fire the click listener, so
                // a bind never changes the selection.
                holder.cbSelect.setChecked(bean.isSelected());

                holder.layoutParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // A tap on the row passes the position captured at bind time and
                                // the country name. A checkbox tap passes an empty string instead,
                                // which lets the listener tell the two apart.
                                listener.onItemClick(position, bean.getCountry());
                        }

                });
        }

        @Override
        public int getItemCount() {
                return dataList.size();
        }

        /**
         * Replaces the list reference and redraws every row. selectedServer still points at the
         * old list's bean until a selected bean in the new list is bound; a checkbox tap before
         * that unmarks the old bean, not one in the new list.
         */
        public void notifyNewData(List<PremiumServerBean> s) {
                this.dataList = s;
                notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
                return position;
        }

        /**
         * Not static, so its listeners read and change the adapter's dataList, listener and
         * selectedServer directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.ivCountryFlag)
                ImageView ivCountryFlag;
                @BindView(R.id.tvCountryName)
                TextView tvCountryName;
                @BindView(R.id.tvFree)
                TextView tvFree;
                @BindView(R.id.btnBoost)
                ImageView btnBoost;
                @BindView(R.id.connectionLayout)
                LinearLayout connectionLayout;
                @BindView(R.id.layoutParent)
                RelativeLayout layoutParent;
                @BindView(R.id.cbSelect)
                CheckBox cbSelect;

                ViewHolder(@NonNull View itemView) {
                        super(itemView);
                        ButterKnife.bind(this, itemView);

                        // Set once per holder after binding. Each tap reads the row's position as
                        // laid out on screen rather than a captured one; it stays valid while a
                        // full redraw waits for the next layout.
                        cbSelect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        PremiumServerBean bean = dataList.get(getLayoutPosition());
                                        // The listener runs before the selection moves, so
                                        // getSelectedServer still returns the previous bean during
                                        // this call.
                                        if (listener!=null){
                                                listener.onItemClick(getLayoutPosition(), "");
                                        }
                                        // Unmarks the previous bean so that only one bean carries
                                        // the selected flag after the tap; tapping the already
                                        // selected row unmarks and then marks the same bean again.
                                        if (selectedServer!=null)
                                                selectedServer.setSelected(false);
                                        selectedServer = bean;
                                        selectedServer.setSelected(true);
                                        
                                        // A full redraw is needed because the old row's checkbox
                                        // is bound from its bean and only changes on rebind.
                                        notifyDataSetChanged();
                                }
                        });

                        btnBoost.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // Reports the tapped row's laid-out position. The
                                        // listener is not checked for null here.
                                        listener.onBoostClick(getLayoutPosition());
                                }
                        });
                }
        }
}
