package cn.britenor.kkmembers.provider;

import android.support.v4.content.FileProvider;

/**
 * 扩充FileProvider类
 */
public class MyFileProvider extends FileProvider {
}
