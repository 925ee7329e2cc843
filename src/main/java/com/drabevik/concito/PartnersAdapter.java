/*
 * Binds each Partner to a card showing its name and logo. A tap opens a link with an ACTION_VIEW
 * intent. The click handler chooses the link from the card's adapter position using hard-coded
 * URLs and does not read it from the list. For position 0 it tries to build a deep link into the
 * Facebook app when that app is installed.
 */
package com.drabevik.concito;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PartnersAdapter extends RecyclerView.Adapter<PartnersAdapter.PartnersViewHolder> {

    private Context mCtx;
    private List<Partner> partnerList;
    /**
     * link, pageName and facebook are shared by every card: each bind overwrites them, and each
     * click on positions 0 to 2 overwrites link again.
     */
    private String link;
    private String pageName;
    boolean facebook;
    RecyclerView recyclerView;

    public PartnersAdapter(Context mCtx, List<Partner> partnerList, RecyclerView rv) {
        this.mCtx = mCtx;
        this.partnerList = partnerList;
        this.recyclerView = rv;
    }

    @Override
    public PartnersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout params from the card layout's root are not applied when
        // inflating.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.partner_card, null);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // If the view is not currently attached at an adapter position, this is
                // RecyclerView.NO_POSITION (-1); no case matches, and the intent uses whatever
                // link was last stored.
                int itemPosition = recyclerView.getChildAdapterPosition(view);

                switch (itemPosition) {
                    case 0:
                        link = "https://www.facebook.com/samplestudio/";
                        pageName = "samplestudio";
                        PackageManager packageManager = mCtx.getPackageManager();
                        try {

                            // Throws NameNotFoundException when the Facebook app is not installed;
                            // link then stays the https URL and opens with whatever handles web
                            // links.
                            PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
                            final int FACEBOOK_NEW_ENOUGH_VERSION_CODE = 3002850;

                            // Newer Facebook apps open the page through the faceweb modal link
                            if (info.versionCode < FACEBOOK_NEW_ENOUGH_VERSION_CODE) {
                                link = "fb://page/" + pageName;
                            } else {
                                link = "fb://facewebmodal/f?href=" + link;
                            }
                        } catch (PackageManager.NameNotFoundException e) {


                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        link = "https://www.instagram.com/brightcode/";
                        break;
                    case 2:
                        link = "https://www.instagram.com/openminds/";
                        break;
                }


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                mCtx.startActivity(intent);
            }
        });

        return new PartnersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PartnersViewHolder holder, int position) {
        Partner partner = partnerList.get(position);
        holder.partnerName.setText(partner.getPartnerName());
        holder.partnerLogo.setImageResource(partner.getPartnerLogo());
        // Overwritten on every bind, so after scrolling these fields hold the values of whichever
        // card was bound last.
        link = partner.getLink();
        facebook = partner.getFacebook();

        if (this.facebook) {
            pageName = partner.getPageName();
        }
    }

    @Override
    public int getItemCount() {
        return partnerList.size();
    }


    class PartnersViewHolder extends RecyclerView.ViewHolder {

        TextView partnerName;
        ImageView partnerLogo;
        CardView partnerCard;

        public PartnersViewHolder(View itemView) {
            super(itemView);

            partnerName = itemView.findViewById(R.id.partner_name);
            partnerLogo = itemView.findViewById(R.id.partner_logo);
            partnerCard = itemView.findViewById(R.id.partner_c);


        }
    }

}
