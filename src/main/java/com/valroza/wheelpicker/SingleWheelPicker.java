package com.valroza.wheelpicker;

/**
 * A one-wheel picker dialog. Built in a chain: getInstance().setTitle(..).setResource(R.raw..)
 * .setPickerListener(..).build().show(fragmentManager, tag). The listener gets the title and a
 * one-item array with the chosen item.
 */
public class SingleWheelPicker extends BaseWheelPicker {

    public interface PickerListener {
        void select(String title, String[] data);
    }

    private PickerListener pickerListener;

    public static SingleWheelPicker getInstance() {
        return new SingleWheelPicker();
    }

    public SingleWheelPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public SingleWheelPicker setPlaySound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public SingleWheelPicker setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A raw JSON resource: an array of one array of items. */
    public SingleWheelPicker setResource(int resource) {
        this.resource = resource;
        return this;
    }

    public SingleWheelPicker setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
        return this;
    }

    public SingleWheelPicker build() {
        return this;
    }

    @Override
    int columnCount() {
        return 1;
    }

    @Override
    void onPicked(String title, String[] values) {
        if (pickerListener != null) {
            pickerListener.select(title, values);
        }
    }
}
