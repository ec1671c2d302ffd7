/*
 * Defines an io.rong message type tagged "LC:SingleJsonMsg" with the same three string fields and
 * the same JSON and Parcel round trips as the other message classes here. Unlike them, encode puts
 * content into the JSON exactly as set, without converting "[/uXXXX]" markers. JSON errors are
 * dropped without logging. The key constants keep encode and the byte[] constructor on identical
 * names.
 */
package com.example.lens_muse_flutter;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LC:SingleJsonMsg", flag = 3)
public class One extends MessageContent {
    private  static  final String TAG = "One";

    private String content;
    private String extra;
    private String contentType;

    /**
     * These key names are shared by encode and the byte[] constructor, so changing one changes
     * both sides of the wire format.
     */
    private final String EXTRA = "extra";
    private final String CONTENT_TYPE = "contentType";
    private final String CONTENT = "content";

    // Replaces "[/uXXXX]" markers with the corresponding Unicode character
    private String getEmotion(String str) {
        // Matches markers such as "[/u263A]"; the hex group is parsed base 16 and replaced by that
        // code point.
        Pattern pat = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher mat = pat.matcher(str);
        StringBuffer strBuf = new StringBuffer();
        while (mat.find()) {
            String code = mat.group(1);
            int intCode = code != null ? Integer.parseInt(code, 16) : 0;
            mat.appendReplacement(strBuf, Matcher.quoteReplacement(String.valueOf(Character.toChars(intCode))));
        }

        mat.appendTail(strBuf);
        return strBuf.toString();
    }

    /**
     * The two-argument form leaves extra null, so encode omits the "extra" key.
     */
    public static One obtain(String content, String type) {
        One one = new One();
        one.setContent(content);
        one.setContentType(type);

        return one;
    }

    public static One obtain(String content, String type, String reserved1, String reserved2, String extra) {
        One one = new One();
        one.setContent(content);
        one.setContentType(type);
        one.setExtra(extra);

        return one;
    }

    public byte[] encode() {
        JSONObject json = new JSONObject();


        try {
            if (!TextUtils.isEmpty(getContent())) {
                // content is written unchanged; getEmotion is not applied in this class's encode.
                json.put(CONTENT, getContent());
            }

            if (!TextUtils.isEmpty(getContentType())) {
                json.put(CONTENT_TYPE, getContentType());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                json.put(EXTRA, getExtra());
            }
        } catch (JSONException e) {
        }

        // If a put throws, the exception is swallowed and the JSON built up to that point is
        // returned.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> list = new ArrayList<>();
        list.add(content);
        return list;
    }

    /**
     * Null data is logged and leaves all fields null; unlike the other message classes, no size
     * limit is checked.
     */
    public One(byte[] data) {

        if (data == null) {
            Log.e(TAG, "data empty");
            return;
        }

        try {
            // Malformed JSON is ignored without logging, leaving the fields null.
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObj.has(CONTENT)) {
                this.setContent(jsonObj.optString(CONTENT));
            }

            if (jsonObj.has(CONTENT_TYPE)) {
                this.setContentType(jsonObj.optString(CONTENT_TYPE));
            }

            if (jsonObj.has(EXTRA)) {
                this.setExtra(jsonObj.optString(EXTRA));
            }
        } catch (JSONException e) {

        }
    }

    public One() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public One(String content) {
        setContent(content);
    }

    public static final Creator<One> CREATOR = new Creator<One>() {
        public One createFromParcel(Parcel source) {
            return new One(source);
        }

        public One[] newArray(int size) {
            return new One[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: content, contentType, extra.
     */
    public One(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);

        ParcelUtils.writeToParcel(dest, extra);
    }
}
