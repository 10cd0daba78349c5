package com.tordabex.accelerate.utils;

/**
 * Text工具类
 */
public class TextUtil {
}
