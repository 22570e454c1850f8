package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/** The app's FileProvider (declared in the manifest with res/xml/download_file_paths.xml); FileUris asks it for content URIs. */
public class VipGiftFileProvider extends FileProvider {
}
