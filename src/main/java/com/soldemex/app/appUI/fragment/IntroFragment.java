/*
 * Shows one intro page built from a heading, a description and an image resource. getInstance
 * packs the three values into the fragment's arguments, and onCreate unpacks them into fields.
 * onCreateView then binds the layout's views and fills them. Because the values travel in the
 * arguments, the page can be rebuilt when the system re-creates the fragment.
 */
package com.soldemex.app.appUI.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldemex.app.R;

public class IntroFragment extends Fragment {

    String headingStr = "";
    String descStr = "";
    int imageRes;

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * Build pages only through this factory, because onCreate reads getArguments() without a null
     * check and a fragment made with the bare constructor fails there.
     */
    public static IntroFragment getInstance(String headingStr,String descStr,int image) {

        Bundle args = new Bundle();
        args.putString("headingStr", headingStr);
        args.putString("descStr", descStr);
        args.putInt("imageRes", image);

        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives null for the strings and 0 for the image id, since the Bundle
        // getters fall back to those defaults.
        headingStr = getArguments().getString("headingStr");
        descStr = getArguments().getString("descStr");
        imageRes = getArguments().getInt("imageRes");

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_intro, container, false);

        //////// getting views references ///////////////

        ButterKnife.bind(this, view);

        tvHeader.setText(headingStr);
        tvDescription.setText(descStr);
        ivIcon.setImageResource(imageRes);


        return view;
    }
}
