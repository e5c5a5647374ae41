package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

/**
 * A child of a pregnancy record.
 */
public class BabyFollowBean implements Serializable {
}
