/*
 * Assembles the open-source license notices into one styled, partly clickable text and shows it.
 * onViewCreatedSafe creates noticeBuilder from the legal title. For each library it then calls
 * appendHeader followed by appendBody, or by appendLink for link entries, and finally hands the
 * builder to the injected text view with a LinkMovementMethod. All three helpers append to the
 * shared noticeBuilder, so it must exist before any of them runs, and the order of calls is the
 * order shown on screen.
 */
package com.ua.telrovik.settings.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.ui.LinkSpan;
import com.ua.telrovik.ui.widget.TextView;

public class LegalNoticesFragment extends BaseFragment {
    /**
     * Recreated on every onViewCreatedSafe, so a rebuilt view gets one fresh copy of the notices
     * instead of an appended duplicate.
     */
    private SpannableStringBuilder noticeBuilder;
    public static final String FRAGMENT_TAG = "legal_notices_fragment";

    @InjectView(R.id.legalNoticesText)
    TextView openSourceText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_legal_notices;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle bundle) {
        super.onViewCreatedSafe(view, bundle);

        noticeBuilder = new SpannableStringBuilder(getString(R.string.legal_title));

        appendHeader(getString(R.string.butterknife_header));
        // apache_license is formatted with the year string and the name string as its two
        // arguments, and the same template serves every Apache-licensed entry.
        appendBody(getString(R.string.apache_license, getString(R.string.butterknife_year), getString(R.string.butterknife_name)));

        appendHeader(getString(R.string.cropper_header));
        appendBody(getString(R.string.apache_license, getString(R.string.cropper_year), getString(R.string.cropper_name)));

        appendHeader(getString(R.string.cupboard_header));
        appendBody(getString(R.string.apache_license, getString(R.string.cupboard_year), getString(R.string.cupboard_name)));

        appendHeader(getString(R.string.dagger_header));
        // Several entries pass square_name as the name argument instead of a library-specific
        // name.
        appendBody(getString(R.string.apache_license, getString(R.string.dagger_year), getString(R.string.square_name)));

        appendHeader(getString(R.string.facebook_header));
        // Entries with their own license text use a plain body string with no format arguments.
        appendBody(getString(R.string.facebook_body));

        appendHeader(getString(R.string.rebound_header));
        appendBody(getString(R.string.rebound_body));

        appendHeader(getString(R.string.stetho_header));
        appendBody(getString(R.string.stetho_body));

        appendHeader(getString(R.string.fab_header));
        appendBody(getString(R.string.apache_license, getString(R.string.fab_year), getString(R.string.fab_name)));

        appendHeader(getString(R.string.gson_header));
        appendBody(getString(R.string.apache_license, getString(R.string.gson_year), getString(R.string.gson_name)));

        appendHeader(getString(R.string.horizontal_list_header));
        appendBody(getString(R.string.apache_license, getString(R.string.horizontal_list_year), getString(R.string.horizontal_list_name)));

        appendHeader(getString(R.string.joda_header));
        appendBody(getString(R.string.apache_license, getString(R.string.joda_year), getString(R.string.joda_name)));

        appendHeader(getString(R.string.mapbox_header));
        // Mapbox lists two labelled links instead of a body. The extra newline after them supplies
        // the blank line that appendBody's trailing "\n\n" would otherwise give: the second link
        // ends with "\n", plus this "\n".
        appendLink(getString(R.string.mapbox_body_mapbox_label), getString(R.string.mapbox_body_mapbox_link));
        appendLink(getString(R.string.mapbox_body_openstreetmap_label), getString(R.string.mapbox_body_openstreetmap_link));
        noticeBuilder.append("\n");

        appendHeader(getString(R.string.okhttp_header));
        appendBody(getString(R.string.apache_license, getString(R.string.okhttp_year), getString(R.string.square_name)));

        appendHeader(getString(R.string.otto_header));
        appendBody(getString(R.string.apache_license, getString(R.string.otto_year), getString(R.string.square_name)));

        appendHeader(getString(R.string.picasso_header));
        appendBody(getString(R.string.apache_license, getString(R.string.picasso_year), getString(R.string.square_name)));

        appendHeader(getString(R.string.retrofit_header));
        appendBody(getString(R.string.apache_license, getString(R.string.retrofit_year), getString(R.string.square_name)));

        appendHeader(getString(R.string.rxandroid_header));
        appendBody(getString(R.string.apache_license, getString(R.string.rxandroid_year), getString(R.string.rxandroid_name)));

        appendHeader(getString(R.string.rxjava_header));
        appendBody(getString(R.string.apache_license, getString(R.string.rxjava_year), getString(R.string.rxjava_name)));

        appendHeader(getString(R.string.sdkmanager_header));
        appendBody(getString(R.string.apache_license, getString(R.string.sdkmanager_year), getString(R.string.sdkmanager_name)));

        appendHeader(getString(R.string.twitter_header));
        appendBody(getString(R.string.apache_license, getString(R.string.twitter_year), getString(R.string.twitter_name)));

        appendHeader(getString(R.string.viewpagerindicator_header));
        appendBody(getString(R.string.viewpagerindicator_body));

        // The movement method lets taps reach the spans that appendLink adds.
        openSourceText.setText(noticeBuilder);
        openSourceText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Lays out newline, text, newline and bolds exactly the text. The span start is computed after
     * appending, so it is length minus text length: with length 10, "\n" brings it to 11 and a
     * 4-char header to 15, giving a span of 11 to 15. EXCLUSIVE_EXCLUSIVE keeps the trailing
     * newline and later text out of the bold.
     */
    private void appendHeader(String bodyText) {
        noticeBuilder.append("\n");
        noticeBuilder.append(bodyText);
        noticeBuilder.setSpan(new StyleSpan(Typeface.BOLD), noticeBuilder.length() - bodyText.length(), noticeBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeBuilder.append("\n");
    }

    /**
     * The leading newline and trailing "\n\n" leave a blank line before the next header, whose own
     * leading newline adds one more.
     */
    private void appendBody(String bodyText) {
        noticeBuilder.append("\n");
        noticeBuilder.append(bodyText);
        noticeBuilder.append("\n\n");
    }

    /**
     * Colors and links only the label range, computed after the append as in appendHeader. The
     * exclusive flags keep the newline that follows outside the link, so only the label is
     * tappable.
     */
    private void appendLink(String label, String url) {
        noticeBuilder.append("\n");
        noticeBuilder.append(label);
        LinkSpan link = new LinkSpan(getContext(), url, ContextCompat.getColor(getContext(), R.color.ua_red));
        noticeBuilder.setSpan(link, noticeBuilder.length() - label.length(), noticeBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeBuilder.append("\n");
    }


}
