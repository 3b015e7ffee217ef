package com.fendatia.android.medneeds.Interface;

public interface AppConstant {
}
