package com.utils;

public class CommonUtils {
}
