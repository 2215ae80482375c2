/*
 * Shows PremiumServerBean rows with a flag drawable picked by country code, the country name, a
 * premium label or a radio button, and a boost button. Visibility comes from the premium and trial
 * flags in MyApplication at bind time. Row taps and boost taps go to a ServerListListener with the
 * bound position. The adapter never changes a bean's selected flag itself; the radio button only
 * mirrors it, so the caller must update the beans and call notifyNewData for a new choice to
 * appear.
 */
package com.soldemex.app.appUI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.models.PremiumServerBean;

import java.util.List;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ViewHolder> {
        LayoutInflater inflater;
        Context mContext;
        List<PremiumServerBean> dataList;
        ServerListListener listener;

        public ServerListAdapter(Context context, List<PremiumServerBean> dataList, ServerListListener listener) {
                this.mContext = context;
                this.dataList = dataList;
                this.listener = listener;
                this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // attachToRoot is false, so RecyclerView itself adds the row to the parent.
                View convertView = inflater.inflate(R.layout.item_server, parent, false);
                return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                // The lower-cased country code builds the drawable name, e.g. "US" gives "flag_us".
                String countryCode = dataList.get(position).getCountry_code().toLowerCase();

                // getIdentifier returns 0 when no drawable has that name, so an unknown code gives
                // resource id 0.
                int resID = mContext.getResources().getIdentifier("flag_" + countryCode, "drawable", mContext.getPackageName());
                holder.ivCountryFlag.setImageResource(resID);

                holder.tvCountryName.setText(dataList.get(position).getCountry());

                // Premium users get the radio button and no premium label; everyone else sees the
                // label and no radio button.
                if (MyApplication.isUserPremium()) {
                        holder.tvPremium.setVisibility(View.GONE);
                        holder.btnSelect.setVisibility(View.VISIBLE);
                } else {
                        holder.tvPremium.setVisibility(View.VISIBLE);
                        holder.btnSelect.setVisibility(View.GONE);
                }
                // The boost button depends only on the trial flag, not on premium, so a
                // non-premium user not in trial still sees it.
                if (!MyApplication.isUserInTrial()) {
                        holder.btnBoost.setVisibility(View.VISIBLE);
                } else {
                        holder.btnBoost.setVisibility(View.GONE);
                }

                // Setting the check programmatically fires no click, so binding never reports a
                // selection to the listener.
                holder.btnSelect.setChecked(dataList.get(position).isSelected());

                // The clicks report the position captured at bind time. A null listener is
                // skipped.
                holder.layoutParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (listener!=null)
                                listener.onItemClick(position, "");
                        }
                });
                holder.btnBoost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (listener!=null)
                                listener.onBoostClick(position);
                        }
                });

        }

        @Override
        public int getItemCount() {
                return dataList.size();
        }

        /**
         * Swaps the list reference and redraws all rows; later binds read the new list.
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
         * Static, so it holds only its bound views; all click handling is attached in
         * onBindViewHolder.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.ivCountryFlag)
                ImageView ivCountryFlag;
                @BindView(R.id.tvCountryName)
                TextView tvCountryName;
                @BindView(R.id.layoutParent)
                RelativeLayout layoutParent;
                @BindView(R.id.tvPremium)
                TextView tvPremium;
                @BindView(R.id.btnBoost)
                ImageView btnBoost;
                @BindView(R.id.btnSelect)
                RadioButton btnSelect;

                ViewHolder(@NonNull View itemView) {
                        super(itemView);
                        ButterKnife.bind(this, itemView);
                }
        }
}
