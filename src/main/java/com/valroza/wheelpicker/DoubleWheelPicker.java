package com.valroza.wheelpicker;

/**
 * A two-wheel picker dialog, built like SingleWheelPicker. The listener gets the title and a
 * two-item array: the chosen item of the left wheel, then of the right one.
 */
public class DoubleWheelPicker extends BaseWheelPicker {

    public interface PickerListener {
        void select(String title, String[] data);
    }

    /** The same callback under another name. */
    public interface OnWheelPickerListener extends PickerListener {
        void onWheelPicker(String title, String[] values);

        @Override
        default void select(String title, String[] data) {
            onWheelPicker(title, data);
        }
    }

    private PickerListener pickerListener;

    public static DoubleWheelPicker getInstance() {
        return new DoubleWheelPicker();
    }

    public DoubleWheelPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public DoubleWheelPicker setPlaySound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public DoubleWheelPicker setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A raw JSON resource: an array of two arrays of items. */
    public DoubleWheelPicker setResource(int resource) {
        this.resource = resource;
        return this;
    }

    public DoubleWheelPicker setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
        return this;
    }

    public DoubleWheelPicker build() {
        return this;
    }

    @Override
    int columnCount() {
        return 2;
    }

    @Override
    void onPicked(String title, String[] values) {
        if (pickerListener != null) {
            pickerListener.select(title, values);
        }
    }
}
