/*
 * Abstract observable base for data-binding models; declares no members.
 */
package com.galdetix.android.icet.data;

import androidx.databinding.BaseObservable;

public abstract class IceTakData extends BaseObservable {
}
