/*
 * Fills a caller-supplied container with a Facebook Audience Network native ad, drawn in one of
 * six layouts chosen by the integer uitp. Each branch casts the ad to the subtype its layout
 * needs, inflates the layout, copies the ad's text fields into its views and adds an
 * AdChoicesView. It then registers the container and a set of clickable views with the ad, and
 * only after that attaches the inflated view to the container. Nothing removes earlier children,
 * so each successful call adds one more view. Any exception is swallowed, leaving the container
 * without the new view, including a cast that does not match the chosen layout.
 */
package com.telsanor.shelln.coren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.mylib.ad.mul.lib.R;

import java.util.ArrayList;
import java.util.List;

public class CoreUi {

    /**
     * uitp selects the branch: 1 and 10 need a NativeBannerAd, while 2, 3, 4 and 20 need a
     * NativeAd, and any other value does nothing. A mismatch throws ClassCastException on the
     * branch's first line, which the outer catch absorbs before anything is inflated.
     */
    public static void GetUiFbByObj(NativeAdBase ad, int uitp, FrameLayout tmpAdLayout, Context context){
        try{
            if(uitp == 1){
                NativeBannerAd tmpNa = (NativeBannerAd)ad;
                // With a null parent the root's XML layout_ attributes are not applied. The cast
                // also needs the layout root to be a FrameLayout, or the outer catch ends the
                // call.
                FrameLayout adView =  (FrameLayout) LayoutInflater.from(context).inflate(R.layout.emad_fbinbanner, null);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSpon = adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // If the layout has no call-to-action id, findViewById returns null and this call
                // throws, so the branch stops here without touching the container.
                nativeAdCallToAction.setPadding(0,0,0,0);
                // Each field is set in its own try, so a failing getter or view leaves the other
                // fields filled.
                try { nativeAdSpon.setText(ad.getAdSocialContext()); } catch (Throwable th) { }
                try { nativeAdTitle.setText(ad.getAdvertiserName()); } catch (Throwable th) { }
                // INVISIBLE rather than GONE keeps the button's space in the layout. If
                // hasCallToAction throws, both the visibility and the text update are skipped.
                try { nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(ad.getAdCallToAction()); } catch (Throwable th) { }
                // A failure to build or place the AdChoicesView is ignored, and the ad still
                // renders without it.
                try {
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                    adChoicesContainer.addView(adChoicesView);
                } catch (Throwable th){ }
                // Taps on these four views go to the ad, and the icon view is also passed
                // separately as the ad icon.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdSpon);
                clickableViews.add(nativeAdIcon);
                // Registration comes before attaching: if it throws, the outer catch skips addView
                // and the container is left unchanged.
                tmpNa.registerViewForInteraction(tmpAdLayout, nativeAdIcon, clickableViews);
                tmpAdLayout.addView(adView);
            } else
            if(uitp == 2){
                // Same sequence as the banner branch, but with a NativeAd, a MediaView and the
                // body text filled in as well.
                NativeAd tmpNa = (NativeAd)ad;
                FrameLayout adView =  (FrameLayout) LayoutInflater.from(context).inflate(R.layout.emad_fbininter, null);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSpon = adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setPadding(0,0,0,0);
                try { nativeAdSpon.setText(ad.getAdSocialContext()); } catch (Throwable th) { }
                try { nativeAdBody.setText(ad.getAdBodyText()); } catch (Throwable th) { }
                try { nativeAdTitle.setText(ad.getAdvertiserName()); } catch (Throwable th) { }
                try { nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(ad.getAdCallToAction()); } catch (Throwable th) { }
                try {
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                    adChoicesContainer.addView(adChoicesView);
                } catch (Throwable th){ }
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                // Media, icon, body and title are clickable along with the button, while the
                // social context line is filled but not clickable.
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdTitle);
                // This overload takes the media view and the icon view as separate arguments ahead
                // of the clickable list.
                tmpNa.registerViewForInteraction(tmpAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
                tmpAdLayout.addView(adView);
            } else
            if(uitp == 3){
                // Identical to uitp 2 in views, fields and clickable set; only the inflated layout
                // differs.
                NativeAd tmpNa = (NativeAd)ad;
                FrameLayout adView =  (FrameLayout) LayoutInflater.from(context).inflate(R.layout.emad_fbininter2, null);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSpon = adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setPadding(0,0,0,0);
                try { nativeAdSpon.setText(ad.getAdSocialContext()); } catch (Throwable th) { }
                try { nativeAdBody.setText(ad.getAdBodyText()); } catch (Throwable th) { }
                try { nativeAdTitle.setText(ad.getAdvertiserName()); } catch (Throwable th) { }
                try { nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(ad.getAdCallToAction()); } catch (Throwable th) { }
                try {
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                    adChoicesContainer.addView(adChoicesView);
                } catch (Throwable th){ }
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdTitle);
                tmpNa.registerViewForInteraction(tmpAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
                tmpAdLayout.addView(adView);
            } else
            if(uitp == 4){
                // Compact layout with no icon, body or social context, so only the title and the
                // call-to-action text are set.
                NativeAd tmpNa = (NativeAd)ad;
                FrameLayout adView =  (FrameLayout) LayoutInflater.from(context).inflate(R.layout.emad_fbinbanner2, null);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setPadding(0,0,0,0);
                try { nativeAdTitle.setText(ad.getAdvertiserName()); } catch (Throwable th) { }
                try { nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(ad.getAdCallToAction()); } catch (Throwable th) { }
                try {
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                    adChoicesContainer.addView(adChoicesView);
                } catch (Throwable th){ }
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdTitle);
                // Registered with the media view and no icon; media, title and button are the
                // clickable views.
                tmpNa.registerViewForInteraction(tmpAdLayout, nativeAdMedia, clickableViews);
                tmpAdLayout.addView(adView);
            }  else
                if(uitp == 10){
                // Banner layout that also fills a sponsored label from getSponsoredTranslation.
                NativeBannerAd tmpNa = (NativeBannerAd)ad;
                FrameLayout adView =  (FrameLayout) LayoutInflater.from(context).inflate(R.layout.emad_fboutbanner, null);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                TextView nativeAdSpon = adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setPadding(0,0,0,0);
                try { nativeAdSpon.setText(ad.getAdSocialContext()); } catch (Throwable th) { }
                try { sponsoredLabel.setText(ad.getSponsoredTranslation()); } catch (Throwable th) { }
                try { nativeAdTitle.setText(ad.getAdvertiserName()); } catch (Throwable th) { }
                try { nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(ad.getAdCallToAction()); } catch (Throwable th) { }
                try {
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                    adChoicesContainer.addView(adChoicesView);
                } catch (Throwable th){ }
                // Unlike uitp 1, the title and icon are not clickable here; taps register on the
                // button, the social context line and the sponsored label.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdSpon);
                clickableViews.add(sponsoredLabel);
                // The icon is still passed to registration as the ad icon even though it is not in
                // the clickable list.
                tmpNa.registerViewForInteraction(tmpAdLayout, nativeAdIcon, clickableViews);
                tmpAdLayout.addView(adView);
            } else
                if(uitp == 20){
                // The fullest layout: it sets social context, sponsored label, body, title and
                // button text, and registers both media and icon.
                NativeAd tmpNa = (NativeAd)ad;
                FrameLayout adView =  (FrameLayout) LayoutInflater.from(context).inflate(R.layout.emad_fboutinert, null);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSpon = adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setPadding(0,0,0,0);
                try { nativeAdSpon.setText(ad.getAdSocialContext()); } catch (Throwable th) { }
                try { sponsoredLabel.setText(ad.getSponsoredTranslation()); } catch (Throwable th) { }
                try { nativeAdBody.setText(ad.getAdBodyText()); } catch (Throwable th) { }
                try { nativeAdTitle.setText(ad.getAdvertiserName()); } catch (Throwable th) { }
                try { nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(ad.getAdCallToAction()); } catch (Throwable th) { }
                try {
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                    adChoicesContainer.addView(adChoicesView);
                } catch (Throwable th){ }
                List<View> clickableViews = new ArrayList<>();
                // Only the call-to-action button is clickable in this layout.
                clickableViews.add(nativeAdCallToAction);
                tmpNa.registerViewForInteraction(tmpAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
                tmpAdLayout.addView(adView);
            }
        } catch (Throwable th){

        }
    }
}
