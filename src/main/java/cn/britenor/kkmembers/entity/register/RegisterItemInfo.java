/*
 * Describes one row of a registration form for a multi-type list adapter. getItemType hands the
 * adapter the row's type, normally one of the five TYPE_ constants. The other fields carry the
 * row's title, content, hints, Android input type, editability, image list and divider height.
 * Serializable lets a whole row be stored or passed as one object.
 */
package cn.britenor.kkmembers.entity.register;

import android.text.InputType;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegisterItemInfo implements Serializable, MultiItemEntity{
    /**
     * 输入
     */
    public static final int TYPE_INPUT = 0x0a;
    /**
     * 选择
     */
    public static final int TYPE_SELECT = 0x0b;
    /**
     * 校验
     */
    public static final int TYPE_VERIFY = 0x0c;
    /**
     * 选择图片
     */
    public static final int TYPE_PICK_IMAGE = 0x0d;
    /**
     * 分割线
     */
    public static final int TYPE_DIVIDER = 0x0e;
    private String title;
    /**
     * Defaults to TYPE_INPUT with inputType TYPE_CLASS_TEXT, enabled, and both hints null, unless
     * a constructor or setter changes them.
     */
    private int type = TYPE_INPUT;
    /**
     * input类型
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * 内容
     */
    private String content;
    /**
     * 编辑标题hint
     */
    private String titleHint;
    /**
     * 输入内容hint
     */
    private String inputHint;
    /**
     * 能否编辑
     */
    private boolean enable=true;
    /**
     * Starts at 3; this class never compares imageData against it.
     */
    private int maxImageSize=3;//图片可选择最大数量
    /**
     * Begins as an empty list, so getImageData returns a non-null list unless setImageData is
     * given null.
     */
    private List<String> imageData = new ArrayList<>();//对应上传的图片
    /**
     * Left at 0 unless setDividerHeight is called, since no constructor takes it.
     */
    private int dividerHeight;//分割线高度


    public RegisterItemInfo() {
    }

    /**
     * Sets type, input type, title and content; the hints stay null and enable stays true.
     */
    public RegisterItemInfo(int type, int inputType, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.inputType = inputType;
    }

    /**
     * Same as the four-argument constructor, plus both hint texts.
     */
    public RegisterItemInfo(int type, int inputType, String title, String content, String titleHint, String inputHint) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.inputType = inputType;
        this.titleHint = titleHint;
        this.inputHint = inputHint;
    }

    /**
     * Leaves inputType at its default of TYPE_CLASS_TEXT and both hints at null.
     */
    public RegisterItemInfo(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * Returns the same field as getType; this is the value the list adapter uses to choose a row
     * layout.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitleHint() {
        return titleHint;
    }

    public void setTitleHint(String titleHint) {
        this.titleHint = titleHint;
    }

    public String getInputHint() {
        return inputHint;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public int getMaxImageSize() {
        return maxImageSize;
    }

    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public List<String> getImageData() {
        return imageData;
    }

    /**
     * Replaces the list reference itself rather than copying items into the existing list.
     */
    public void setImageData(List<String> imageData) {
        this.imageData = imageData;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }
}
