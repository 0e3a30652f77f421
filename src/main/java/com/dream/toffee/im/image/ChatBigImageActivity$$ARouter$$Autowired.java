package com.dream.toffee.im.image;

import com.alibaba.android.arouter.d.d.e_2;
import com.alibaba.android.arouter.d.e.h_2;
import com.alibaba.android.arouter.e.a_2;

/**
 * Copies intent extras into the activity fields. Missing int, long and boolean extras keep the
 * current value: model 0, imageSize 0, showSave true. Missing strings become null.
 */
public class ChatBigImageActivity$$ARouter$$Autowired implements h_2 {
    private e_2 serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.a().a(e_2.class);
        ChatBigImageActivity substitute = (ChatBigImageActivity)target;
        substitute.url = substitute.getIntent().getStringExtra("url");
        substitute.path = substitute.getIntent().getStringExtra("path");
        substitute.model = substitute.getIntent().getIntExtra("model", substitute.model);
        substitute.imageSize = substitute.getIntent().getLongExtra("imageSize", substitute.imageSize);
        substitute.thumbUuid = substitute.getIntent().getStringExtra("thumbUuid");
        substitute.originalId = substitute.getIntent().getStringExtra("originalId");
        substitute.showSave = substitute.getIntent().getBooleanExtra("isShowSave", substitute.showSave);
    }
}
