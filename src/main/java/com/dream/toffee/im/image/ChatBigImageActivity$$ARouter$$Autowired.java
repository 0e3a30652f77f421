/*
 * Fills a ChatBigImageActivity's fields from its launch intent extras under the keys url, path,
 * model, imageSize, thumbUuid, originalId and isShowSave. String extras become null when absent.
 * The int, long and boolean reads fall back to the field's current value, so showSave stays true
 * unless the intent says otherwise.
 */
package com.dream.toffee.im.image;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatBigImageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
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
