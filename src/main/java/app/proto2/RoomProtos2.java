package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface RoomProtos2 extends ActivityProtos2, ProtoMessages5, ProtoMessages4 {

    public static final class MemberInfo extends MessageNano {
        private static volatile MemberInfo[] _emptyArray;
        public static MemberInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new MemberInfo[0];
                }
            }
            return _emptyArray;
        }
        public long id;
        public int adminType;
        public int charmLevel;
        public int wealthLevel;
        public String icon;
        public String name;
        public boolean isPresenter;
        public boolean chairBanSpeak;
        public boolean accompanyOnoff;
        public boolean chairSpeakOnoff;
        public long id2;
        public int sex;
        public boolean soundOnoff;
        public long flags;
        public long flags2;
        public ProtoMessages2.AssetItem[] effect;
        public int onlineState;
        public int createAt;
        public MemberInfo() { clear(); }
        public MemberInfo clear() {
            id = 0L;
            adminType = 0;
            charmLevel = 0;
            wealthLevel = 0;
            icon = "";
            name = "";
            isPresenter = false;
            chairBanSpeak = false;
            accompanyOnoff = false;
            chairSpeakOnoff = false;
            id2 = 0L;
            sex = 0;
            soundOnoff = false;
            flags = 0L;
            flags2 = 0L;
            effect = new ProtoMessages2.AssetItem[0];
            onlineState = 0;
            createAt = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (adminType != 0) output.writeInt32(2, adminType);
            if (charmLevel != 0) output.writeInt32(3, charmLevel);
            if (wealthLevel != 0) output.writeInt32(4, wealthLevel);
            if (!icon.equals("")) output.writeString(5, icon);
            if (!name.equals("")) output.writeString(6, name);
            if (isPresenter) output.writeBool(7, isPresenter);
            if (chairBanSpeak) output.writeBool(8, chairBanSpeak);
            if (accompanyOnoff) output.writeBool(9, accompanyOnoff);
            if (chairSpeakOnoff) output.writeBool(10, chairSpeakOnoff);
            if (id2 != 0L) output.writeInt64(11, id2);
            if (sex != 0) output.writeInt32(12, sex);
            if (soundOnoff) output.writeBool(13, soundOnoff);
            if (flags != 0L) output.writeInt64(14, flags);
            if (flags2 != 0L) output.writeInt64(15, flags2);
            if (effect != null) for (ProtoMessages2.AssetItem e : effect) if (e != null) output.writeMessage(16, e);
            if (onlineState != 0) output.writeInt32(17, onlineState);
            if (createAt != 0) output.writeInt32(18, createAt);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (adminType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, adminType);
            if (charmLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, charmLevel);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, wealthLevel);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, icon);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, name);
            if (isPresenter) size += CodedOutputByteBufferNano.computeBoolSize(7, isPresenter);
            if (chairBanSpeak) size += CodedOutputByteBufferNano.computeBoolSize(8, chairBanSpeak);
            if (accompanyOnoff) size += CodedOutputByteBufferNano.computeBoolSize(9, accompanyOnoff);
            if (chairSpeakOnoff) size += CodedOutputByteBufferNano.computeBoolSize(10, chairSpeakOnoff);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(11, id2);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, sex);
            if (soundOnoff) size += CodedOutputByteBufferNano.computeBoolSize(13, soundOnoff);
            if (flags != 0L) size += CodedOutputByteBufferNano.computeInt64Size(14, flags);
            if (flags2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(15, flags2);
            if (effect != null) for (ProtoMessages2.AssetItem e : effect) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(16, e);
            if (onlineState != 0) size += CodedOutputByteBufferNano.computeInt32Size(17, onlineState);
            if (createAt != 0) size += CodedOutputByteBufferNano.computeInt32Size(18, createAt);
            return size;
        }
        @Override
        public MemberInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt64();
                    break;
                case 16:
                    adminType = input.readInt32();
                    break;
                case 24:
                    charmLevel = input.readInt32();
                    break;
                case 32:
                    wealthLevel = input.readInt32();
                    break;
                case 42:
                    icon = input.readString();
                    break;
                case 50:
                    name = input.readString();
                    break;
                case 56:
                    isPresenter = input.readBool();
                    break;
                case 64:
                    chairBanSpeak = input.readBool();
                    break;
                case 72:
                    accompanyOnoff = input.readBool();
                    break;
                case 80:
                    chairSpeakOnoff = input.readBool();
                    break;
                case 88:
                    id2 = input.readInt64();
                    break;
                case 96:
                    sex = input.readInt32();
                    break;
                case 104:
                    soundOnoff = input.readBool();
                    break;
                case 112:
                    flags = input.readInt64();
                    break;
                case 120:
                    flags2 = input.readInt64();
                    break;
                case 130: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                    int i = effect == null ? 0 : effect.length;
                    ProtoMessages2.AssetItem[] a = new ProtoMessages2.AssetItem[i + n];
                    if (i != 0) System.arraycopy(effect, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new ProtoMessages2.AssetItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    effect = a;
                    break;
                }
                case 136:
                    onlineState = input.readInt32();
                    break;
                case 144:
                    createAt = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Chair extends MessageNano {
        private static volatile Chair[] _emptyArray;
        public static Chair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new Chair[0];
                }
            }
            return _emptyArray;
        }
        public MemberInfo player;
        public int audio;
        public int id;
        public int status;
        public int goldLevel;
        public long operator;
        public int chairCharm;
        public Chair() { clear(); }
        public Chair clear() {
            player = null;
            audio = 0;
            id = 0;
            status = 0;
            goldLevel = 0;
            operator = 0L;
            chairCharm = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (player != null) output.writeMessage(1, player);
            if (audio != 0) output.writeInt32(2, audio);
            if (id != 0) output.writeInt32(3, id);
            if (status != 0) output.writeInt32(4, status);
            if (goldLevel != 0) output.writeInt32(5, goldLevel);
            if (operator != 0L) output.writeInt64(6, operator);
            if (chairCharm != 0) output.writeInt32(7, chairCharm);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            if (audio != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, audio);
            if (id != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, id);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, status);
            if (goldLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, goldLevel);
            if (operator != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, operator);
            if (chairCharm != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, chairCharm);
            return size;
        }
        @Override
        public Chair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (player == null) player = new MemberInfo();
                    input.readMessage(player);
                    break;
                case 16:
                    audio = input.readInt32();
                    break;
                case 24:
                    id = input.readInt32();
                    break;
                case 32:
                    status = input.readInt32();
                    break;
                case 40:
                    goldLevel = input.readInt32();
                    break;
                case 48:
                    operator = input.readInt64();
                    break;
                case 56:
                    chairCharm = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomInfo extends MessageNano {
        public MemberInfo master;
        public int sdkType;
        public long roomId;
        public AgodaKey agodaKey;
        public OnOffStatus[] onOffStatusList;
        public String password;
        public int adminType;
        public int category;
        public int chairCharmStatus;
        public Chair[] chairs;
        public int clanChairLimitStatus;
        public DecorateItem[] decorateList;
        public String greeting;
        public int heat;
        public long id2;
        public long imageId;
        public Intimate[] intimates;
        public boolean isPresenter;
        public boolean isShowChairButton;
        public boolean isShowRedEnvelope;
        public String labelUrl;
        public String name;
        public int newPattern;
        public String notice;
        public int ownerChairCharm;
        public String reception;
        public int viewerNum;
        public int voice;
        public String maxOnlineNotice;
        public RoomInfo() { clear(); }
        public RoomInfo clear() {
            master = null;
            sdkType = 0;
            roomId = 0L;
            agodaKey = null;
            onOffStatusList = OnOffStatus.emptyArray();
            password = "";
            adminType = 0;
            category = 0;
            chairCharmStatus = 0;
            chairs = Chair.emptyArray();
            clanChairLimitStatus = 0;
            decorateList = DecorateItem.emptyArray();
            greeting = "";
            heat = 0;
            id2 = 0L;
            imageId = 0L;
            intimates = Intimate.emptyArray();
            isPresenter = false;
            isShowChairButton = false;
            isShowRedEnvelope = false;
            labelUrl = "";
            name = "";
            newPattern = 0;
            notice = "";
            ownerChairCharm = 0;
            reception = "";
            viewerNum = 0;
            voice = 0;
            maxOnlineNotice = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (master != null) output.writeMessage(1, master);
            if (sdkType != 0) output.writeInt32(2, sdkType);
            if (roomId != 0L) output.writeInt64(3, roomId);
            if (agodaKey != null) output.writeMessage(4, agodaKey);
            if (onOffStatusList != null) for (OnOffStatus e : onOffStatusList) if (e != null) output.writeMessage(5, e);
            if (!password.equals("")) output.writeString(6, password);
            if (adminType != 0) output.writeInt32(7, adminType);
            if (category != 0) output.writeInt32(8, category);
            if (chairCharmStatus != 0) output.writeInt32(9, chairCharmStatus);
            if (chairs != null) for (Chair e : chairs) if (e != null) output.writeMessage(10, e);
            if (clanChairLimitStatus != 0) output.writeInt32(11, clanChairLimitStatus);
            if (decorateList != null) for (DecorateItem e : decorateList) if (e != null) output.writeMessage(12, e);
            if (!greeting.equals("")) output.writeString(13, greeting);
            if (heat != 0) output.writeInt32(14, heat);
            if (id2 != 0L) output.writeInt64(15, id2);
            if (imageId != 0L) output.writeInt64(16, imageId);
            if (intimates != null) for (Intimate e : intimates) if (e != null) output.writeMessage(17, e);
            if (isPresenter) output.writeBool(18, isPresenter);
            if (isShowChairButton) output.writeBool(19, isShowChairButton);
            if (isShowRedEnvelope) output.writeBool(20, isShowRedEnvelope);
            if (!labelUrl.equals("")) output.writeString(21, labelUrl);
            if (!name.equals("")) output.writeString(22, name);
            if (newPattern != 0) output.writeInt32(23, newPattern);
            if (!notice.equals("")) output.writeString(24, notice);
            if (ownerChairCharm != 0) output.writeInt32(25, ownerChairCharm);
            if (!reception.equals("")) output.writeString(26, reception);
            if (viewerNum != 0) output.writeInt32(27, viewerNum);
            if (voice != 0) output.writeInt32(28, voice);
            if (!maxOnlineNotice.equals("")) output.writeString(29, maxOnlineNotice);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (master != null) size += CodedOutputByteBufferNano.computeMessageSize(1, master);
            if (sdkType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, sdkType);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, roomId);
            if (agodaKey != null) size += CodedOutputByteBufferNano.computeMessageSize(4, agodaKey);
            if (onOffStatusList != null) for (OnOffStatus e : onOffStatusList) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(5, e);
            if (!password.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, password);
            if (adminType != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, adminType);
            if (category != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, category);
            if (chairCharmStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, chairCharmStatus);
            if (chairs != null) for (Chair e : chairs) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(10, e);
            if (clanChairLimitStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(11, clanChairLimitStatus);
            if (decorateList != null) for (DecorateItem e : decorateList) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(12, e);
            if (!greeting.equals("")) size += CodedOutputByteBufferNano.computeStringSize(13, greeting);
            if (heat != 0) size += CodedOutputByteBufferNano.computeInt32Size(14, heat);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(15, id2);
            if (imageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(16, imageId);
            if (intimates != null) for (Intimate e : intimates) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(17, e);
            if (isPresenter) size += CodedOutputByteBufferNano.computeBoolSize(18, isPresenter);
            if (isShowChairButton) size += CodedOutputByteBufferNano.computeBoolSize(19, isShowChairButton);
            if (isShowRedEnvelope) size += CodedOutputByteBufferNano.computeBoolSize(20, isShowRedEnvelope);
            if (!labelUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(21, labelUrl);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(22, name);
            if (newPattern != 0) size += CodedOutputByteBufferNano.computeInt32Size(23, newPattern);
            if (!notice.equals("")) size += CodedOutputByteBufferNano.computeStringSize(24, notice);
            if (ownerChairCharm != 0) size += CodedOutputByteBufferNano.computeInt32Size(25, ownerChairCharm);
            if (!reception.equals("")) size += CodedOutputByteBufferNano.computeStringSize(26, reception);
            if (viewerNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(27, viewerNum);
            if (voice != 0) size += CodedOutputByteBufferNano.computeInt32Size(28, voice);
            if (!maxOnlineNotice.equals("")) size += CodedOutputByteBufferNano.computeStringSize(29, maxOnlineNotice);
            return size;
        }
        @Override
        public RoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (master == null) master = new MemberInfo();
                    input.readMessage(master);
                    break;
                case 16:
                    sdkType = input.readInt32();
                    break;
                case 24:
                    roomId = input.readInt64();
                    break;
                case 34:
                    if (agodaKey == null) agodaKey = new AgodaKey();
                    input.readMessage(agodaKey);
                    break;
                case 42: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = onOffStatusList == null ? 0 : onOffStatusList.length;
                    OnOffStatus[] a = new OnOffStatus[i + n];
                    if (i != 0) System.arraycopy(onOffStatusList, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new OnOffStatus();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    onOffStatusList = a;
                    break;
                }
                case 50:
                    password = input.readString();
                    break;
                case 56:
                    adminType = input.readInt32();
                    break;
                case 64:
                    category = input.readInt32();
                    break;
                case 72:
                    chairCharmStatus = input.readInt32();
                    break;
                case 82: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = chairs == null ? 0 : chairs.length;
                    Chair[] a = new Chair[i + n];
                    if (i != 0) System.arraycopy(chairs, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new Chair();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    chairs = a;
                    break;
                }
                case 88:
                    clanChairLimitStatus = input.readInt32();
                    break;
                case 98: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = decorateList == null ? 0 : decorateList.length;
                    DecorateItem[] a = new DecorateItem[i + n];
                    if (i != 0) System.arraycopy(decorateList, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new DecorateItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    decorateList = a;
                    break;
                }
                case 106:
                    greeting = input.readString();
                    break;
                case 112:
                    heat = input.readInt32();
                    break;
                case 120:
                    id2 = input.readInt64();
                    break;
                case 128:
                    imageId = input.readInt64();
                    break;
                case 138: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                    int i = intimates == null ? 0 : intimates.length;
                    Intimate[] a = new Intimate[i + n];
                    if (i != 0) System.arraycopy(intimates, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new Intimate();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    intimates = a;
                    break;
                }
                case 144:
                    isPresenter = input.readBool();
                    break;
                case 152:
                    isShowChairButton = input.readBool();
                    break;
                case 160:
                    isShowRedEnvelope = input.readBool();
                    break;
                case 170:
                    labelUrl = input.readString();
                    break;
                case 178:
                    name = input.readString();
                    break;
                case 184:
                    newPattern = input.readInt32();
                    break;
                case 194:
                    notice = input.readString();
                    break;
                case 200:
                    ownerChairCharm = input.readInt32();
                    break;
                case 210:
                    reception = input.readString();
                    break;
                case 216:
                    viewerNum = input.readInt32();
                    break;
                case 224:
                    voice = input.readInt32();
                    break;
                case 234:
                    maxOnlineNotice = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ImageEntry extends MessageNano {
        private static volatile ImageEntry[] _emptyArray;
        public static ImageEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new ImageEntry[0];
                }
            }
            return _emptyArray;
        }
        public long imageId;
        public long friendId;
        public String friendName;
        public String imageName;
        public int expireAt;
        public ImageEntry() { clear(); }
        public ImageEntry clear() {
            imageId = 0L;
            friendId = 0L;
            friendName = "";
            imageName = "";
            expireAt = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (imageId != 0L) output.writeInt64(1, imageId);
            if (friendId != 0L) output.writeInt64(2, friendId);
            if (!friendName.equals("")) output.writeString(3, friendName);
            if (!imageName.equals("")) output.writeString(4, imageName);
            if (expireAt != 0) output.writeInt32(5, expireAt);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (imageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, imageId);
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, friendId);
            if (!friendName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, friendName);
            if (!imageName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, imageName);
            if (expireAt != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, expireAt);
            return size;
        }
        @Override
        public ImageEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    imageId = input.readInt64();
                    break;
                case 16:
                    friendId = input.readInt64();
                    break;
                case 26:
                    friendName = input.readString();
                    break;
                case 34:
                    imageName = input.readString();
                    break;
                case 40:
                    expireAt = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DecorateItem extends MessageNano {
        private static volatile DecorateItem[] _emptyArray;
        public static DecorateItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new DecorateItem[0];
                }
            }
            return _emptyArray;
        }
        public long decorateId;
        public String bgUrl;
        public DecorateItem() { clear(); }
        public DecorateItem clear() {
            decorateId = 0L;
            bgUrl = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (decorateId != 0L) output.writeInt64(1, decorateId);
            if (!bgUrl.equals("")) output.writeString(2, bgUrl);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (decorateId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, decorateId);
            if (!bgUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, bgUrl);
            return size;
        }
        @Override
        public DecorateItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    decorateId = input.readInt64();
                    break;
                case 18:
                    bgUrl = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AccompanyToggle extends MessageNano {
        public boolean accompanyOnoff;
        public long targetId;
        public AccompanyToggle() { clear(); }
        public AccompanyToggle clear() {
            accompanyOnoff = false;
            targetId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (accompanyOnoff) output.writeBool(1, accompanyOnoff);
            if (targetId != 0L) output.writeInt64(2, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (accompanyOnoff) size += CodedOutputByteBufferNano.computeBoolSize(1, accompanyOnoff);
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, targetId);
            return size;
        }
        @Override
        public AccompanyToggle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    accompanyOnoff = input.readBool();
                    break;
                case 16:
                    targetId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairSpeakToggle extends MessageNano {
        public long targetId;
        public boolean chairSpeakOnoff;
        public ChairSpeakToggle() { clear(); }
        public ChairSpeakToggle clear() {
            targetId = 0L;
            chairSpeakOnoff = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (targetId != 0L) output.writeInt64(1, targetId);
            if (chairSpeakOnoff) output.writeBool(2, chairSpeakOnoff);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, targetId);
            if (chairSpeakOnoff) size += CodedOutputByteBufferNano.computeBoolSize(2, chairSpeakOnoff);
            return size;
        }
        @Override
        public ChairSpeakToggle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    targetId = input.readInt64();
                    break;
                case 16:
                    chairSpeakOnoff = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class MatchDetail extends MessageNano {
        public String player1Name;
        public String player2Name;
        public long player1Id;
        public long roomId;
        public int cardType;
        public long player2Id;
        public String cardKey;
        public int goldStream;
        public String player1Icon;
        public String player2Icon;
        public boolean isWorldBroadcast;
        public MatchDetail() { clear(); }
        public MatchDetail clear() {
            player1Name = "";
            player2Name = "";
            player1Id = 0L;
            roomId = 0L;
            cardType = 0;
            player2Id = 0L;
            cardKey = "";
            goldStream = 0;
            player1Icon = "";
            player2Icon = "";
            isWorldBroadcast = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!player1Name.equals("")) output.writeString(1, player1Name);
            if (!player2Name.equals("")) output.writeString(2, player2Name);
            if (player1Id != 0L) output.writeInt64(3, player1Id);
            if (roomId != 0L) output.writeInt64(4, roomId);
            if (cardType != 0) output.writeInt32(5, cardType);
            if (player2Id != 0L) output.writeInt64(6, player2Id);
            if (!cardKey.equals("")) output.writeString(7, cardKey);
            if (goldStream != 0) output.writeInt32(8, goldStream);
            if (!player1Icon.equals("")) output.writeString(9, player1Icon);
            if (!player2Icon.equals("")) output.writeString(10, player2Icon);
            if (isWorldBroadcast) output.writeBool(11, isWorldBroadcast);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!player1Name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, player1Name);
            if (!player2Name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, player2Name);
            if (player1Id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, player1Id);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, roomId);
            if (cardType != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, cardType);
            if (player2Id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, player2Id);
            if (!cardKey.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, cardKey);
            if (goldStream != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, goldStream);
            if (!player1Icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, player1Icon);
            if (!player2Icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, player2Icon);
            if (isWorldBroadcast) size += CodedOutputByteBufferNano.computeBoolSize(11, isWorldBroadcast);
            return size;
        }
        @Override
        public MatchDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    player1Name = input.readString();
                    break;
                case 18:
                    player2Name = input.readString();
                    break;
                case 24:
                    player1Id = input.readInt64();
                    break;
                case 32:
                    roomId = input.readInt64();
                    break;
                case 40:
                    cardType = input.readInt32();
                    break;
                case 48:
                    player2Id = input.readInt64();
                    break;
                case 58:
                    cardKey = input.readString();
                    break;
                case 64:
                    goldStream = input.readInt32();
                    break;
                case 74:
                    player1Icon = input.readString();
                    break;
                case 82:
                    player2Icon = input.readString();
                    break;
                case 88:
                    isWorldBroadcast = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomAction extends MessageNano {
        public String str;
        public int type;
        public int val;
        public RoomAction() { clear(); }
        public RoomAction clear() {
            str = "";
            type = 0;
            val = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!str.equals("")) output.writeString(1, str);
            if (type != 0) output.writeInt32(2, type);
            if (val != 0) output.writeInt32(3, val);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!str.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, str);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            if (val != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, val);
            return size;
        }
        @Override
        public RoomAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    str = input.readString();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                case 24:
                    val = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class BanSpeakInfo extends MessageNano {
        public long targetId;
        public boolean chairBanSpeak;
        public long operatorId;
        public String operatorName;
        public String targetName;
        public BanSpeakInfo() { clear(); }
        public BanSpeakInfo clear() {
            targetId = 0L;
            chairBanSpeak = false;
            operatorId = 0L;
            operatorName = "";
            targetName = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (targetId != 0L) output.writeInt64(1, targetId);
            if (chairBanSpeak) output.writeBool(2, chairBanSpeak);
            if (operatorId != 0L) output.writeInt64(3, operatorId);
            if (!operatorName.equals("")) output.writeString(4, operatorName);
            if (!targetName.equals("")) output.writeString(5, targetName);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, targetId);
            if (chairBanSpeak) size += CodedOutputByteBufferNano.computeBoolSize(2, chairBanSpeak);
            if (operatorId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, operatorId);
            if (!operatorName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, operatorName);
            if (!targetName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, targetName);
            return size;
        }
        @Override
        public BanSpeakInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    targetId = input.readInt64();
                    break;
                case 16:
                    chairBanSpeak = input.readBool();
                    break;
                case 24:
                    operatorId = input.readInt64();
                    break;
                case 34:
                    operatorName = input.readString();
                    break;
                case 42:
                    targetName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairOperation extends MessageNano {
        public long targetId;
        public long operatorId;
        public ChairOperation() { clear(); }
        public ChairOperation clear() {
            targetId = 0L;
            operatorId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (targetId != 0L) output.writeInt64(1, targetId);
            if (operatorId != 0L) output.writeInt64(2, operatorId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, targetId);
            if (operatorId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, operatorId);
            return size;
        }
        @Override
        public ChairOperation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    targetId = input.readInt64();
                    break;
                case 16:
                    operatorId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OperationInfo extends MessageNano {
        public String errorMsg;
        public long operatorId;
        public String operatorName;
        public int optType;
        public long targetId;
        public String targetName;
        public OperationInfo() { clear(); }
        public OperationInfo clear() {
            errorMsg = "";
            operatorId = 0L;
            operatorName = "";
            optType = 0;
            targetId = 0L;
            targetName = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!errorMsg.equals("")) output.writeString(1, errorMsg);
            if (operatorId != 0L) output.writeInt64(2, operatorId);
            if (!operatorName.equals("")) output.writeString(3, operatorName);
            if (optType != 0) output.writeInt32(4, optType);
            if (targetId != 0L) output.writeInt64(5, targetId);
            if (!targetName.equals("")) output.writeString(6, targetName);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!errorMsg.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, errorMsg);
            if (operatorId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, operatorId);
            if (!operatorName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, operatorName);
            if (optType != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, optType);
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, targetId);
            if (!targetName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, targetName);
            return size;
        }
        @Override
        public OperationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    errorMsg = input.readString();
                    break;
                case 16:
                    operatorId = input.readInt64();
                    break;
                case 26:
                    operatorName = input.readString();
                    break;
                case 32:
                    optType = input.readInt32();
                    break;
                case 40:
                    targetId = input.readInt64();
                    break;
                case 50:
                    targetName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerAction extends MessageNano {
        public int apply;
        public String str;
        public int type;
        public PlayerAction() { clear(); }
        public PlayerAction clear() {
            apply = 0;
            str = "";
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apply != 0) output.writeInt32(1, apply);
            if (!str.equals("")) output.writeString(2, str);
            if (type != 0) output.writeInt32(3, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (apply != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, apply);
            if (!str.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, str);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            return size;
        }
        @Override
        public PlayerAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    apply = input.readInt32();
                    break;
                case 18:
                    str = input.readString();
                    break;
                case 24:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class BanQueueState extends MessageNano {
        public int banQueueStatus;
        public BanQueueState() { clear(); }
        public BanQueueState clear() {
            banQueueStatus = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (banQueueStatus != 0) output.writeInt32(1, banQueueStatus);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (banQueueStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, banQueueStatus);
            return size;
        }
        @Override
        public BanQueueState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    banQueueStatus = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairButtonState extends MessageNano {
        public boolean isShowChairButton;
        public ChairButtonState() { clear(); }
        public ChairButtonState clear() {
            isShowChairButton = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isShowChairButton) output.writeBool(1, isShowChairButton);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isShowChairButton) size += CodedOutputByteBufferNano.computeBoolSize(1, isShowChairButton);
            return size;
        }
        @Override
        public ChairButtonState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    isShowChairButton = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairInfo2 extends MessageNano {
        public Chair chair;
        public int chairId;
        public int id;
        public int chairCharm;
        public ChairInfo2() { clear(); }
        public ChairInfo2 clear() {
            chair = null;
            chairId = 0;
            id = 0;
            chairCharm = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chair != null) output.writeMessage(1, chair);
            if (chairId != 0) output.writeInt32(2, chairId);
            if (id != 0) output.writeInt32(3, id);
            if (chairCharm != 0) output.writeInt32(4, chairCharm);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chair != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chair);
            if (chairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, chairId);
            if (id != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, id);
            if (chairCharm != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, chairCharm);
            return size;
        }
        @Override
        public ChairInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (chair == null) chair = new Chair();
                    input.readMessage(chair);
                    break;
                case 16:
                    chairId = input.readInt32();
                    break;
                case 24:
                    id = input.readInt32();
                    break;
                case 32:
                    chairCharm = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairStatus extends MessageNano {
        public int chairId;
        public int status;
        public ChairStatus() { clear(); }
        public ChairStatus clear() {
            chairId = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairId != 0) output.writeInt32(1, chairId);
            if (status != 0) output.writeInt32(2, status);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, chairId);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            return size;
        }
        @Override
        public ChairStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    chairId = input.readInt32();
                    break;
                case 16:
                    status = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairStatusRequest extends MessageNano {
        public int status;
        public int chairId;
        public ChairStatusRequest() { clear(); }
        public ChairStatusRequest clear() {
            status = 0;
            chairId = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) output.writeInt32(1, status);
            if (chairId != 0) output.writeInt32(2, chairId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (chairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, chairId);
            return size;
        }
        @Override
        public ChairStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    status = input.readInt32();
                    break;
                case 16:
                    chairId = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ClanChairLimit extends MessageNano {
        public int clanChairLimitStatus;
        public ClanChairLimit() { clear(); }
        public ClanChairLimit clear() {
            clanChairLimitStatus = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clanChairLimitStatus != 0) output.writeInt32(1, clanChairLimitStatus);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clanChairLimitStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, clanChairLimitStatus);
            return size;
        }
        @Override
        public ClanChairLimit mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    clanChairLimitStatus = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyPoll extends MessageNano {
        public EmptyPoll() { clear(); }
        public EmptyPoll clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPoll mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ErrorResponse extends MessageNano {
        public ErrorResponse() { clear(); }
        public ErrorResponse clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ErrorResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class FriendInfoMessage extends MessageNano {
        public long friendId;
        public String friendName;
        public long playerId;
        public String playerName;
        public String publicText;
        public int type;
        public FriendInfoMessage() { clear(); }
        public FriendInfoMessage clear() {
            friendId = 0L;
            friendName = "";
            playerId = 0L;
            playerName = "";
            publicText = "";
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (friendId != 0L) output.writeInt64(1, friendId);
            if (!friendName.equals("")) output.writeString(2, friendName);
            if (playerId != 0L) output.writeInt64(3, playerId);
            if (!playerName.equals("")) output.writeString(4, playerName);
            if (!publicText.equals("")) output.writeString(5, publicText);
            if (type != 0) output.writeInt32(6, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            if (!friendName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, friendName);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, playerId);
            if (!playerName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, playerName);
            if (!publicText.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, publicText);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, type);
            return size;
        }
        @Override
        public FriendInfoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    friendId = input.readInt64();
                    break;
                case 18:
                    friendName = input.readString();
                    break;
                case 24:
                    playerId = input.readInt64();
                    break;
                case 34:
                    playerName = input.readString();
                    break;
                case 42:
                    publicText = input.readString();
                    break;
                case 48:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class HeadlineMessage extends MessageNano {
        public Headline headline;
        public int let;
        public HeadlineMessage() { clear(); }
        public HeadlineMessage clear() {
            headline = null;
            let = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (headline != null) output.writeMessage(1, headline);
            if (let != 0) output.writeInt32(2, let);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (headline != null) size += CodedOutputByteBufferNano.computeMessageSize(1, headline);
            if (let != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, let);
            return size;
        }
        @Override
        public HeadlineMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (headline == null) headline = new Headline();
                    input.readMessage(headline);
                    break;
                case 16:
                    let = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class IntimateListMessage extends MessageNano {
        public Intimate[] intimates;
        public IntimateListMessage() { clear(); }
        public IntimateListMessage clear() {
            intimates = Intimate.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (intimates != null) for (Intimate e : intimates) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (intimates != null) for (Intimate e : intimates) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public IntimateListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = intimates == null ? 0 : intimates.length;
                    Intimate[] a = new Intimate[i + n];
                    if (i != 0) System.arraycopy(intimates, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new Intimate();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    intimates = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerChairCharm extends MessageNano {
        public long playerId;
        public int toChairId;
        public int chairCharm;
        public int fromChairId;
        public PlayerChairCharm() { clear(); }
        public PlayerChairCharm clear() {
            playerId = 0L;
            toChairId = 0;
            chairCharm = 0;
            fromChairId = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (toChairId != 0) output.writeInt32(2, toChairId);
            if (chairCharm != 0) output.writeInt32(3, chairCharm);
            if (fromChairId != 0) output.writeInt32(4, fromChairId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (toChairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, toChairId);
            if (chairCharm != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, chairCharm);
            if (fromChairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, fromChairId);
            return size;
        }
        @Override
        public PlayerChairCharm mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 16:
                    toChairId = input.readInt32();
                    break;
                case 24:
                    chairCharm = input.readInt32();
                    break;
                case 32:
                    fromChairId = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerCharm extends MessageNano {
        public int id;
        public int chairCharm;
        public long playerId;
        public PlayerCharm() { clear(); }
        public PlayerCharm clear() {
            id = 0;
            chairCharm = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) output.writeInt32(1, id);
            if (chairCharm != 0) output.writeInt32(2, chairCharm);
            if (playerId != 0L) output.writeInt64(3, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            if (chairCharm != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, chairCharm);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, playerId);
            return size;
        }
        @Override
        public PlayerCharm mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt32();
                    break;
                case 16:
                    chairCharm = input.readInt32();
                    break;
                case 24:
                    playerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class QueueUpdate extends MessageNano {
        public int[] queue;
        public int type;
        public QueueUpdate() { clear(); }
        public QueueUpdate clear() {
            queue = WireFormatNano.EMPTY_INT_ARRAY;
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (queue != null) for (int e : queue) output.writeInt32(1, e);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (queue != null) for (int e : queue) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public QueueUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = queue == null ? 0 : queue.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(queue, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt32();
                        if (i < a.length - 1) input.readTag();
                    }
                    queue = a;
                    break;
                }
                case 16:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomPlayers extends MessageNano {
        public ProtoMessages2.RoomPlayer[] list;
        public RoomPlayers() { clear(); }
        public RoomPlayers clear() {
            list = ProtoMessages2.RoomPlayer.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (list != null) for (ProtoMessages2.RoomPlayer e : list) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null) for (ProtoMessages2.RoomPlayer e : list) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public RoomPlayers mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = list == null ? 0 : list.length;
                    ProtoMessages2.RoomPlayer[] a = new ProtoMessages2.RoomPlayer[i + n];
                    if (i != 0) System.arraycopy(list, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new ProtoMessages2.RoomPlayer();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    list = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class UnsignedTypeMessage extends MessageNano {
        public int type;
        public UnsignedTypeMessage() { clear(); }
        public UnsignedTypeMessage clear() {
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) output.writeInt32(1, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            return size;
        }
        @Override
        public UnsignedTypeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class VoteOption extends MessageNano {
        private static volatile VoteOption[] _emptyArray;
        public static VoteOption[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new VoteOption[0];
                }
            }
            return _emptyArray;
        }
        public long playerId;
        public String icon;
        public String nickName;
        public long vote;
        public VoteOption() { clear(); }
        public VoteOption clear() {
            playerId = 0L;
            icon = "";
            nickName = "";
            vote = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (!icon.equals("")) output.writeString(2, icon);
            if (!nickName.equals("")) output.writeString(3, nickName);
            if (vote != 0L) output.writeInt64(4, vote);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, icon);
            if (!nickName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, nickName);
            if (vote != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, vote);
            return size;
        }
        @Override
        public VoteOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 18:
                    icon = input.readString();
                    break;
                case 26:
                    nickName = input.readString();
                    break;
                case 32:
                    vote = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AuthMessage extends MessageNano {
        public AuthMessage() { clear(); }
        public AuthMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public AuthMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DecorateIdList extends MessageNano {
        public long[] decorateId;
        public DecorateIdList() { clear(); }
        public DecorateIdList clear() {
            decorateId = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (decorateId != null) for (long e : decorateId) output.writeInt64(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (decorateId != null) for (long e : decorateId) size += CodedOutputByteBufferNano.computeInt64Size(1, e);
            return size;
        }
        @Override
        public DecorateIdList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = decorateId == null ? 0 : decorateId.length;
                    long[] a = new long[i + n];
                    if (i != 0) System.arraycopy(decorateId, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt64();
                        if (i < a.length - 1) input.readTag();
                    }
                    decorateId = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DecorateInfo extends MessageNano {
        private static volatile DecorateInfo[] _emptyArray;
        public static DecorateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new DecorateInfo[0];
                }
            }
            return _emptyArray;
        }
        public String bgUrl;
        public int decorateId;
        public String smallBgUrl;
        public String name;
        public DecorateInfo() { clear(); }
        public DecorateInfo clear() {
            bgUrl = "";
            decorateId = 0;
            smallBgUrl = "";
            name = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!bgUrl.equals("")) output.writeString(1, bgUrl);
            if (decorateId != 0) output.writeInt32(2, decorateId);
            if (!smallBgUrl.equals("")) output.writeString(3, smallBgUrl);
            if (!name.equals("")) output.writeString(4, name);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!bgUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, bgUrl);
            if (decorateId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, decorateId);
            if (!smallBgUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, smallBgUrl);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, name);
            return size;
        }
        @Override
        public DecorateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    bgUrl = input.readString();
                    break;
                case 16:
                    decorateId = input.readInt32();
                    break;
                case 26:
                    smallBgUrl = input.readString();
                    break;
                case 34:
                    name = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmotionMessage extends MessageNano {
        public String msg;
        public int type;
        public int emotId;
        public long playerId;
        public int point;
        public EmotionMessage() { clear(); }
        public EmotionMessage clear() {
            msg = "";
            type = 0;
            emotId = 0;
            playerId = 0L;
            point = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!msg.equals("")) output.writeString(1, msg);
            if (type != 0) output.writeInt32(2, type);
            if (emotId != 0) output.writeInt32(3, emotId);
            if (playerId != 0L) output.writeInt64(4, playerId);
            if (point != 0) output.writeInt32(5, point);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!msg.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, msg);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            if (emotId != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, emotId);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, playerId);
            if (point != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, point);
            return size;
        }
        @Override
        public EmotionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    msg = input.readString();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                case 24:
                    emotId = input.readInt32();
                    break;
                case 32:
                    playerId = input.readInt64();
                    break;
                case 40:
                    point = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class GiftTipInfo extends MessageNano {
        public int giftIcon;
        public String giftJump;
        public String windowJump;
        public GiftTipInfo() { clear(); }
        public GiftTipInfo clear() {
            giftIcon = 0;
            giftJump = "";
            windowJump = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (giftIcon != 0) output.writeInt32(1, giftIcon);
            if (!giftJump.equals("")) output.writeString(2, giftJump);
            if (!windowJump.equals("")) output.writeString(3, windowJump);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (giftIcon != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, giftIcon);
            if (!giftJump.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, giftJump);
            if (!windowJump.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, windowJump);
            return size;
        }
        @Override
        public GiftTipInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    giftIcon = input.readInt32();
                    break;
                case 18:
                    giftJump = input.readString();
                    break;
                case 26:
                    windowJump = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static class GoldTipMessage extends MessageNano {
        public int addGold;
        public int baseGold;
        public String tip;
        public GoldTipMessage() { clear(); }
        public GoldTipMessage clear() {
            addGold = 0;
            baseGold = 0;
            tip = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (addGold != 0) output.writeInt32(1, addGold);
            if (baseGold != 0) output.writeInt32(2, baseGold);
            if (!tip.equals("")) output.writeString(3, tip);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (addGold != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, addGold);
            if (baseGold != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, baseGold);
            if (!tip.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, tip);
            return size;
        }
        @Override
        public GoldTipMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    addGold = input.readInt32();
                    break;
                case 16:
                    baseGold = input.readInt32();
                    break;
                case 26:
                    tip = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ParticipatorCountMessage extends MessageNano {
        public int participatorCount;
        public long endTime;
        public ParticipatorCountMessage() { clear(); }
        public ParticipatorCountMessage clear() {
            participatorCount = 0;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (participatorCount != 0) output.writeInt32(1, participatorCount);
            if (endTime != 0L) output.writeInt64(2, endTime);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (participatorCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, participatorCount);
            if (endTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, endTime);
            return size;
        }
        @Override
        public ParticipatorCountMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    participatorCount = input.readInt32();
                    break;
                case 16:
                    endTime = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ReceptionChange extends MessageNano {
        public int receptionStatus;
        public String newValue;
        public ReceptionChange() { clear(); }
        public ReceptionChange clear() {
            receptionStatus = 0;
            newValue = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (receptionStatus != 0) output.writeInt32(1, receptionStatus);
            if (!newValue.equals("")) output.writeString(2, newValue);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (receptionStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, receptionStatus);
            if (!newValue.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, newValue);
            return size;
        }
        @Override
        public ReceptionChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    receptionStatus = input.readInt32();
                    break;
                case 18:
                    newValue = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomInfo2 extends MessageNano {
        public long roomId;
        public RoomInfo2() { clear(); }
        public RoomInfo2 clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            return size;
        }
        @Override
        public RoomInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomRankResponse extends MessageNano {
        public int rankFlag;
        public ProtoMessages2.RoomPlayer[] roomRankList;
        public UserProfile myRank;
        public long roomId;
        public int type;
        public RoomRankResponse() { clear(); }
        public RoomRankResponse clear() {
            rankFlag = 0;
            roomRankList = ProtoMessages2.RoomPlayer.emptyArray();
            myRank = null;
            roomId = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (rankFlag != 0) output.writeInt32(1, rankFlag);
            if (roomRankList != null) for (ProtoMessages2.RoomPlayer e : roomRankList) if (e != null) output.writeMessage(2, e);
            if (myRank != null) output.writeMessage(3, myRank);
            if (roomId != 0L) output.writeInt64(4, roomId);
            if (type != 0) output.writeInt32(5, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (rankFlag != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, rankFlag);
            if (roomRankList != null) for (ProtoMessages2.RoomPlayer e : roomRankList) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
            if (myRank != null) size += CodedOutputByteBufferNano.computeMessageSize(3, myRank);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, roomId);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, type);
            return size;
        }
        @Override
        public RoomRankResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    rankFlag = input.readInt32();
                    break;
                case 18: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = roomRankList == null ? 0 : roomRankList.length;
                    ProtoMessages2.RoomPlayer[] a = new ProtoMessages2.RoomPlayer[i + n];
                    if (i != 0) System.arraycopy(roomRankList, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new ProtoMessages2.RoomPlayer();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    roomRankList = a;
                    break;
                }
                case 26:
                    if (myRank == null) myRank = new UserProfile();
                    input.readMessage(myRank);
                    break;
                case 32:
                    roomId = input.readInt64();
                    break;
                case 40:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class VoteReply extends MessageNano {
        public long playerId;
        public String playerName;
        public int ret;
        public long voteId;
        public String voteName;
        public long limitAt;
        public VoteOption[] options;
        public VoteReply() { clear(); }
        public VoteReply clear() {
            playerId = 0L;
            playerName = "";
            ret = 0;
            voteId = 0L;
            voteName = "";
            limitAt = 0L;
            options = VoteOption.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (!playerName.equals("")) output.writeString(2, playerName);
            if (ret != 0) output.writeInt32(3, ret);
            if (voteId != 0L) output.writeInt64(4, voteId);
            if (!voteName.equals("")) output.writeString(5, voteName);
            if (limitAt != 0L) output.writeInt64(6, limitAt);
            if (options != null) for (VoteOption e : options) if (e != null) output.writeMessage(7, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (!playerName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, playerName);
            if (ret != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, ret);
            if (voteId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, voteId);
            if (!voteName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, voteName);
            if (limitAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, limitAt);
            if (options != null) for (VoteOption e : options) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(7, e);
            return size;
        }
        @Override
        public VoteReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 18:
                    playerName = input.readString();
                    break;
                case 24:
                    ret = input.readInt32();
                    break;
                case 32:
                    voteId = input.readInt64();
                    break;
                case 42:
                    voteName = input.readString();
                    break;
                case 48:
                    limitAt = input.readInt64();
                    break;
                case 58: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = options == null ? 0 : options.length;
                    VoteOption[] a = new VoteOption[i + n];
                    if (i != 0) System.arraycopy(options, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new VoteOption();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    options = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class WinnersMessage extends MessageNano {
        public MemberInfo[] winners;
        public WinnersMessage() { clear(); }
        public WinnersMessage clear() {
            winners = MemberInfo.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (winners != null) for (MemberInfo e : winners) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (winners != null) for (MemberInfo e : winners) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public WinnersMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = winners == null ? 0 : winners.length;
                    MemberInfo[] a = new MemberInfo[i + n];
                    if (i != 0) System.arraycopy(winners, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new MemberInfo();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    winners = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AdminInfo extends MessageNano {
        public long playerId;
        public int adminType;
        public AdminInfo() { clear(); }
        public AdminInfo clear() {
            playerId = 0L;
            adminType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (adminType != 0) output.writeInt32(2, adminType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (adminType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, adminType);
            return size;
        }
        @Override
        public AdminInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 16:
                    adminType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChatEntry extends MessageNano {
        public ProtoMessages2.AssetItem[] effect;
        public ChatMessage chat;
        public int atTime;
        public int charmLevel;
        public long flags;
        public long flags2;
        public String name;
        public long playerId;
        public int wealthLevel;
        public ChatEntry() { clear(); }
        public ChatEntry clear() {
            effect = new ProtoMessages2.AssetItem[0];
            chat = null;
            atTime = 0;
            charmLevel = 0;
            flags = 0L;
            flags2 = 0L;
            name = "";
            playerId = 0L;
            wealthLevel = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (effect != null) for (ProtoMessages2.AssetItem e : effect) if (e != null) output.writeMessage(1, e);
            if (chat != null) output.writeMessage(2, chat);
            if (atTime != 0) output.writeInt32(3, atTime);
            if (charmLevel != 0) output.writeInt32(4, charmLevel);
            if (flags != 0L) output.writeInt64(5, flags);
            if (flags2 != 0L) output.writeInt64(6, flags2);
            if (!name.equals("")) output.writeString(7, name);
            if (playerId != 0L) output.writeInt64(8, playerId);
            if (wealthLevel != 0) output.writeInt32(9, wealthLevel);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (effect != null) for (ProtoMessages2.AssetItem e : effect) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (chat != null) size += CodedOutputByteBufferNano.computeMessageSize(2, chat);
            if (atTime != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, atTime);
            if (charmLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, charmLevel);
            if (flags != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, flags);
            if (flags2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, flags2);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, name);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, playerId);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, wealthLevel);
            return size;
        }
        @Override
        public ChatEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = effect == null ? 0 : effect.length;
                    ProtoMessages2.AssetItem[] a = new ProtoMessages2.AssetItem[i + n];
                    if (i != 0) System.arraycopy(effect, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new ProtoMessages2.AssetItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    effect = a;
                    break;
                }
                case 18:
                    if (chat == null) chat = new ChatMessage();
                    input.readMessage(chat);
                    break;
                case 24:
                    atTime = input.readInt32();
                    break;
                case 32:
                    charmLevel = input.readInt32();
                    break;
                case 40:
                    flags = input.readInt64();
                    break;
                case 48:
                    flags2 = input.readInt64();
                    break;
                case 58:
                    name = input.readString();
                    break;
                case 64:
                    playerId = input.readInt64();
                    break;
                case 72:
                    wealthLevel = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ContentQuery extends MessageNano {
        public String content;
        public long id;
        public int qid;
        public int qtype;
        public int size;
        public ContentQuery() { clear(); }
        public ContentQuery clear() {
            content = "";
            id = 0L;
            qid = 0;
            qtype = 0;
            size = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!content.equals("")) output.writeString(1, content);
            if (id != 0L) output.writeInt64(2, id);
            if (qid != 0) output.writeInt32(3, qid);
            if (qtype != 0) output.writeInt32(4, qtype);
            if (size != 0) output.writeInt32(5, size);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!content.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, content);
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, id);
            if (qid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, qid);
            if (qtype != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, qtype);
            if (this.size != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, this.size);
            return size;
        }
        @Override
        public ContentQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    content = input.readString();
                    break;
                case 16:
                    id = input.readInt64();
                    break;
                case 24:
                    qid = input.readInt32();
                    break;
                case 32:
                    qtype = input.readInt32();
                    break;
                case 40:
                    size = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DecorateId extends MessageNano {
        public DecorateId() { clear(); }
        public DecorateId clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public DecorateId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmotIdRequest extends MessageNano {
        public int emotId;
        public EmotIdRequest() { clear(); }
        public EmotIdRequest clear() {
            emotId = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (emotId != 0) output.writeInt32(1, emotId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emotId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, emotId);
            return size;
        }
        @Override
        public EmotIdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    emotId = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmotItem extends MessageNano {
        private static volatile EmotItem[] _emptyArray;
        public static EmotItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new EmotItem[0];
                }
            }
            return _emptyArray;
        }
        public String filename;
        public int emotId;
        public int emotType;
        public String name;
        public String source;
        public int svgLoop;
        public EmotItem() { clear(); }
        public EmotItem clear() {
            filename = "";
            emotId = 0;
            emotType = 0;
            name = "";
            source = "";
            svgLoop = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!filename.equals("")) output.writeString(1, filename);
            if (emotId != 0) output.writeInt32(2, emotId);
            if (emotType != 0) output.writeInt32(3, emotType);
            if (!name.equals("")) output.writeString(4, name);
            if (!source.equals("")) output.writeString(5, source);
            if (svgLoop != 0) output.writeInt32(6, svgLoop);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!filename.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, filename);
            if (emotId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, emotId);
            if (emotType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, emotType);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, name);
            if (!source.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, source);
            if (svgLoop != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, svgLoop);
            return size;
        }
        @Override
        public EmotItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    filename = input.readString();
                    break;
                case 16:
                    emotId = input.readInt32();
                    break;
                case 24:
                    emotType = input.readInt32();
                    break;
                case 34:
                    name = input.readString();
                    break;
                case 42:
                    source = input.readString();
                    break;
                case 48:
                    svgLoop = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyAck7 extends MessageNano {
        public EmptyAck7() { clear(); }
        public EmptyAck7 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyEvent extends MessageNano {
        public EmptyEvent() { clear(); }
        public EmptyEvent clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyEvent2 extends MessageNano {
        public EmptyEvent2() { clear(); }
        public EmptyEvent2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyEvent2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyHeartbeat extends MessageNano {
        public EmptyHeartbeat() { clear(); }
        public EmptyHeartbeat clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyHeartbeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyNotice4 extends MessageNano {
        public EmptyNotice4() { clear(); }
        public EmptyNotice4 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyQuery extends MessageNano {
        public EmptyQuery() { clear(); }
        public EmptyQuery clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ImageFriendRef extends MessageNano {
        public long imageId;
        public ImageFriendRef() { clear(); }
        public ImageFriendRef clear() {
            imageId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (imageId != 0L) output.writeInt64(1, imageId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (imageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, imageId);
            return size;
        }
        @Override
        public ImageFriendRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    imageId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class MatchResult extends MessageNano {
        public MatchDetail match;
        public MatchResult() { clear(); }
        public MatchResult clear() {
            match = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (match != null) output.writeMessage(1, match);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (match != null) size += CodedOutputByteBufferNano.computeMessageSize(1, match);
            return size;
        }
        @Override
        public MatchResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (match == null) match = new MatchDetail();
                    input.readMessage(match);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OnOffStatus extends MessageNano {
        private static volatile OnOffStatus[] _emptyArray;
        public static OnOffStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new OnOffStatus[0];
                }
            }
            return _emptyArray;
        }
        public int status;
        public int type;
        public OnOffStatus() { clear(); }
        public OnOffStatus clear() {
            status = 0;
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) output.writeInt32(1, status);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public OnOffStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    status = input.readInt32();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OptionItem extends MessageNano {
        private static volatile OptionItem[] _emptyArray;
        public static OptionItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new OptionItem[0];
                }
            }
            return _emptyArray;
        }
        public int type;
        public String value;
        public OptionItem() { clear(); }
        public OptionItem clear() {
            type = 0;
            value = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) output.writeInt32(1, type);
            if (!value.equals("")) output.writeString(2, value);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (!value.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, value);
            return size;
        }
        @Override
        public OptionItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    type = input.readInt32();
                    break;
                case 18:
                    value = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PairMap extends MessageNano {
        public java.util.Map<Long, Long> pairs;
        public PairMap() { clear(); }
        public PairMap clear() {
            pairs = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (pairs != null) InternalNano.serializeMapField(output, pairs, 1, InternalNano.TYPE_INT64, InternalNano.TYPE_INT64);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (pairs != null) size += InternalNano.computeMapFieldSize(pairs, 1, InternalNano.TYPE_INT64, InternalNano.TYPE_INT64);
            return size;
        }
        @Override
        public PairMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    pairs = InternalNano.mergeMapEntry(input, pairs, MapFactories.getMapFactory(), InternalNano.TYPE_INT64, InternalNano.TYPE_INT64, null, 8, 16);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PkRoomState extends MessageNano {
        public int[] chairs;
        public int countDown;
        public int pkMode;
        public int timeLen;
        public String topic;
        public PkRoomState() { clear(); }
        public PkRoomState clear() {
            chairs = WireFormatNano.EMPTY_INT_ARRAY;
            countDown = 0;
            pkMode = 0;
            timeLen = 0;
            topic = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairs != null) for (int e : chairs) output.writeInt32(1, e);
            if (countDown != 0) output.writeInt32(2, countDown);
            if (pkMode != 0) output.writeInt32(3, pkMode);
            if (timeLen != 0) output.writeInt32(4, timeLen);
            if (!topic.equals("")) output.writeString(5, topic);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairs != null) for (int e : chairs) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            if (countDown != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, countDown);
            if (pkMode != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, pkMode);
            if (timeLen != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, timeLen);
            if (!topic.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, topic);
            return size;
        }
        @Override
        public PkRoomState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = chairs == null ? 0 : chairs.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(chairs, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt32();
                        if (i < a.length - 1) input.readTag();
                    }
                    chairs = a;
                    break;
                }
                case 16:
                    countDown = input.readInt32();
                    break;
                case 24:
                    pkMode = input.readInt32();
                    break;
                case 32:
                    timeLen = input.readInt32();
                    break;
                case 42:
                    topic = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerMessage extends MessageNano {
        public String value;
        public long playerId;
        public PlayerMessage() { clear(); }
        public PlayerMessage clear() {
            value = "";
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!value.equals("")) output.writeString(1, value);
            if (playerId != 0L) output.writeInt64(2, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!value.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, value);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            return size;
        }
        @Override
        public PlayerMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    value = input.readString();
                    break;
                case 16:
                    playerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerProfile extends MessageNano {
        public int goldLevel;
        public long playerId;
        public int sex;
        public PlayerProfile() { clear(); }
        public PlayerProfile clear() {
            goldLevel = 0;
            playerId = 0L;
            sex = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (goldLevel != 0) output.writeInt32(1, goldLevel);
            if (playerId != 0L) output.writeInt64(2, playerId);
            if (sex != 0) output.writeInt32(3, sex);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (goldLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, goldLevel);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, sex);
            return size;
        }
        @Override
        public PlayerProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    goldLevel = input.readInt32();
                    break;
                case 16:
                    playerId = input.readInt64();
                    break;
                case 24:
                    sex = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayersEndTimeMessage extends MessageNano {
        public MemberInfo[] players;
        public long endTime;
        public PlayersEndTimeMessage() { clear(); }
        public PlayersEndTimeMessage clear() {
            players = MemberInfo.emptyArray();
            endTime = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (players != null) for (MemberInfo e : players) if (e != null) output.writeMessage(1, e);
            if (endTime != 0L) output.writeInt64(2, endTime);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (players != null) for (MemberInfo e : players) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (endTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, endTime);
            return size;
        }
        @Override
        public PlayersEndTimeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = players == null ? 0 : players.length;
                    MemberInfo[] a = new MemberInfo[i + n];
                    if (i != 0) System.arraycopy(players, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new MemberInfo();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    players = a;
                    break;
                }
                case 16:
                    endTime = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RedEnvelopeFlag extends MessageNano {
        public boolean isShowRedEnvelope;
        public RedEnvelopeFlag() { clear(); }
        public RedEnvelopeFlag clear() {
            isShowRedEnvelope = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isShowRedEnvelope) output.writeBool(1, isShowRedEnvelope);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isShowRedEnvelope) size += CodedOutputByteBufferNano.computeBoolSize(1, isShowRedEnvelope);
            return size;
        }
        @Override
        public RedEnvelopeFlag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    isShowRedEnvelope = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomChairEvent extends MessageNano {
        public ChairGuide chair;
        public String receiveContent;
        public long roomId;
        public RoomChairEvent() { clear(); }
        public RoomChairEvent clear() {
            chair = null;
            receiveContent = "";
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chair != null) output.writeMessage(1, chair);
            if (!receiveContent.equals("")) output.writeString(2, receiveContent);
            if (roomId != 0L) output.writeInt64(3, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chair != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chair);
            if (!receiveContent.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, receiveContent);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, roomId);
            return size;
        }
        @Override
        public RoomChairEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (chair == null) chair = new ChairGuide();
                    input.readMessage(chair);
                    break;
                case 18:
                    receiveContent = input.readString();
                    break;
                case 24:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomDecorate extends MessageNano {
        public long decorateId;
        public RoomDecorate() { clear(); }
        public RoomDecorate clear() {
            decorateId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (decorateId != 0L) output.writeInt64(1, decorateId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (decorateId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, decorateId);
            return size;
        }
        @Override
        public RoomDecorate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    decorateId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomHeat extends MessageNano {
        public int heat;
        public long roomId;
        public RoomHeat() { clear(); }
        public RoomHeat clear() {
            heat = 0;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (heat != 0) output.writeInt32(1, heat);
            if (roomId != 0L) output.writeInt64(2, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (heat != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, heat);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, roomId);
            return size;
        }
        @Override
        public RoomHeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    heat = input.readInt32();
                    break;
                case 16:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomManagerInfo extends MessageNano {
        public long managerId;
        public String managerName;
        public long playerId;
        public String playerName;
        public RoomManagerInfo() { clear(); }
        public RoomManagerInfo clear() {
            managerId = 0L;
            managerName = "";
            playerId = 0L;
            playerName = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (managerId != 0L) output.writeInt64(1, managerId);
            if (!managerName.equals("")) output.writeString(2, managerName);
            if (playerId != 0L) output.writeInt64(3, playerId);
            if (!playerName.equals("")) output.writeString(4, playerName);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (managerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, managerId);
            if (!managerName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, managerName);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, playerId);
            if (!playerName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, playerName);
            return size;
        }
        @Override
        public RoomManagerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    managerId = input.readInt64();
                    break;
                case 18:
                    managerName = input.readString();
                    break;
                case 24:
                    playerId = input.readInt64();
                    break;
                case 34:
                    playerName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomRequest extends MessageNano {
        public long roomId;
        public RoomRequest() { clear(); }
        public RoomRequest clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            return size;
        }
        @Override
        public RoomRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class SdkTypeMessage extends MessageNano {
        public int sdkType;
        public SdkTypeMessage() { clear(); }
        public SdkTypeMessage clear() {
            sdkType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sdkType != 0) output.writeInt32(1, sdkType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sdkType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, sdkType);
            return size;
        }
        @Override
        public SdkTypeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    sdkType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class TimedQuota extends MessageNano {
        public TimedQuota() { clear(); }
        public TimedQuota clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public TimedQuota mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class UserIdMessage extends MessageNano {
        public String userId;
        public UserIdMessage() { clear(); }
        public UserIdMessage clear() {
            userId = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!userId.equals("")) output.writeString(1, userId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!userId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, userId);
            return size;
        }
        @Override
        public UserIdMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    userId = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class UserInfo extends MessageNano {
        public long id;
        public int wealthLevel;
        public String name;
        public long receiveId;
        public String receiveName;
        public UserInfo() { clear(); }
        public UserInfo clear() {
            id = 0L;
            wealthLevel = 0;
            name = "";
            receiveId = 0L;
            receiveName = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (wealthLevel != 0) output.writeInt32(2, wealthLevel);
            if (!name.equals("")) output.writeString(3, name);
            if (receiveId != 0L) output.writeInt64(4, receiveId);
            if (!receiveName.equals("")) output.writeString(5, receiveName);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, wealthLevel);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, name);
            if (receiveId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, receiveId);
            if (!receiveName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, receiveName);
            return size;
        }
        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt64();
                    break;
                case 16:
                    wealthLevel = input.readInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                case 32:
                    receiveId = input.readInt64();
                    break;
                case 42:
                    receiveName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AccompanyOnoffOnly extends MessageNano {
        public boolean accompanyOnoff;
        public AccompanyOnoffOnly() { clear(); }
        public AccompanyOnoffOnly clear() {
            accompanyOnoff = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (accompanyOnoff) output.writeBool(1, accompanyOnoff);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (accompanyOnoff) size += CodedOutputByteBufferNano.computeBoolSize(1, accompanyOnoff);
            return size;
        }
        @Override
        public AccompanyOnoffOnly mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    accompanyOnoff = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AdminTransfer extends MessageNano {
        public int adminType;
        public long toPlayerId;
        public AdminTransfer() { clear(); }
        public AdminTransfer clear() {
            adminType = 0;
            toPlayerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (adminType != 0) output.writeInt32(1, adminType);
            if (toPlayerId != 0L) output.writeInt64(2, toPlayerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (adminType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, adminType);
            if (toPlayerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, toPlayerId);
            return size;
        }
        @Override
        public AdminTransfer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    adminType = input.readInt32();
                    break;
                case 16:
                    toPlayerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AgodaKeyReply extends MessageNano {
        public AgodaKey agodaKey;
        public AgodaKeyReply() { clear(); }
        public AgodaKeyReply clear() {
            agodaKey = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (agodaKey != null) output.writeMessage(1, agodaKey);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (agodaKey != null) size += CodedOutputByteBufferNano.computeMessageSize(1, agodaKey);
            return size;
        }
        @Override
        public AgodaKeyReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (agodaKey == null) agodaKey = new AgodaKey();
                    input.readMessage(agodaKey);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AgodaKeyRequest extends MessageNano {
        public AgodaKey agodaKey;
        public AgodaKeyRequest() { clear(); }
        public AgodaKeyRequest clear() {
            agodaKey = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (agodaKey != null) output.writeMessage(1, agodaKey);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (agodaKey != null) size += CodedOutputByteBufferNano.computeMessageSize(1, agodaKey);
            return size;
        }
        @Override
        public AgodaKeyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (agodaKey == null) agodaKey = new AgodaKey();
                    input.readMessage(agodaKey);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class BroadcastInfo extends MessageNano {
        public BroadcastInfo() { clear(); }
        public BroadcastInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public BroadcastInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairOptionRequest extends MessageNano {
        public int chairId;
        public long targetId;
        public ChairOptionRequest() { clear(); }
        public ChairOptionRequest clear() {
            chairId = 0;
            targetId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairId != 0) output.writeInt32(1, chairId);
            if (targetId != 0L) output.writeInt64(2, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, chairId);
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, targetId);
            return size;
        }
        @Override
        public ChairOptionRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    chairId = input.readInt32();
                    break;
                case 16:
                    targetId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairSpeakOnoff extends MessageNano {
        public boolean chairSpeakOnoff;
        public ChairSpeakOnoff() { clear(); }
        public ChairSpeakOnoff clear() {
            chairSpeakOnoff = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairSpeakOnoff) output.writeBool(1, chairSpeakOnoff);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairSpeakOnoff) size += CodedOutputByteBufferNano.computeBoolSize(1, chairSpeakOnoff);
            return size;
        }
        @Override
        public ChairSpeakOnoff mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    chairSpeakOnoff = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairStatusInfo extends MessageNano {
        public int chairId;
        public int status;
        public ChairStatusInfo() { clear(); }
        public ChairStatusInfo clear() {
            chairId = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairId != 0) output.writeInt32(1, chairId);
            if (status != 0) output.writeInt32(2, status);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, chairId);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            return size;
        }
        @Override
        public ChairStatusInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    chairId = input.readInt32();
                    break;
                case 16:
                    status = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairStatusNotify extends MessageNano {
        public int chairId;
        public int status;
        public ChairStatusNotify() { clear(); }
        public ChairStatusNotify clear() {
            chairId = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairId != 0) output.writeInt32(1, chairId);
            if (status != 0) output.writeInt32(2, status);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, chairId);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            return size;
        }
        @Override
        public ChairStatusNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    chairId = input.readInt32();
                    break;
                case 16:
                    status = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairSwap extends MessageNano {
        public long fromChairId;
        public long toChairId;
        public ChairSwap() { clear(); }
        public ChairSwap clear() {
            fromChairId = 0L;
            toChairId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (fromChairId != 0L) output.writeInt64(1, fromChairId);
            if (toChairId != 0L) output.writeInt64(2, toChairId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (fromChairId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, fromChairId);
            if (toChairId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, toChairId);
            return size;
        }
        @Override
        public ChairSwap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    fromChairId = input.readInt64();
                    break;
                case 16:
                    toChairId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChatList extends MessageNano {
        public RoomProtos.ChatEntry[] chats;
        public ChatList() { clear(); }
        public ChatList clear() {
            chats = new RoomProtos.ChatEntry[0];
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chats != null) for (RoomProtos.ChatEntry e : chats) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chats != null) for (RoomProtos.ChatEntry e : chats) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public ChatList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = chats == null ? 0 : chats.length;
                    RoomProtos.ChatEntry[] a = new RoomProtos.ChatEntry[i + n];
                    if (i != 0) System.arraycopy(chats, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new RoomProtos.ChatEntry();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    chats = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DecorateIdRequest extends MessageNano {
        public int apply;
        public long decorateId;
        public DecorateIdRequest() { clear(); }
        public DecorateIdRequest clear() {
            apply = 0;
            decorateId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apply != 0) output.writeInt32(1, apply);
            if (decorateId != 0L) output.writeInt64(2, decorateId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (apply != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, apply);
            if (decorateId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, decorateId);
            return size;
        }
        @Override
        public DecorateIdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    apply = input.readInt32();
                    break;
                case 16:
                    decorateId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DecorateItemList extends MessageNano {
        public DecorateItem[] item;
        public DecorateItemList() { clear(); }
        public DecorateItemList clear() {
            item = DecorateItem.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (item != null) for (DecorateItem e : item) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (item != null) for (DecorateItem e : item) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public DecorateItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = item == null ? 0 : item.length;
                    DecorateItem[] a = new DecorateItem[i + n];
                    if (i != 0) System.arraycopy(item, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new DecorateItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    item = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DecorateTypeRequest extends MessageNano {
        public int apply;
        public int decorateType;
        public DecorateTypeRequest() { clear(); }
        public DecorateTypeRequest clear() {
            apply = 0;
            decorateType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apply != 0) output.writeInt32(1, apply);
            if (decorateType != 0) output.writeInt32(2, decorateType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (apply != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, apply);
            if (decorateType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, decorateType);
            return size;
        }
        @Override
        public DecorateTypeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    apply = input.readInt32();
                    break;
                case 16:
                    decorateType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DispatchResult extends MessageNano {
        public long roomId;
        public DispatchResult() { clear(); }
        public DispatchResult clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            return size;
        }
        @Override
        public DispatchResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class DragonBallInfo extends MessageNano {
        public DragonBallInfo() { clear(); }
        public DragonBallInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public DragonBallInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmotPackage extends MessageNano {
        public EmotItem[] item;
        public String md5;
        public EmotPackage() { clear(); }
        public EmotPackage clear() {
            item = EmotItem.emptyArray();
            md5 = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (item != null) for (EmotItem e : item) if (e != null) output.writeMessage(1, e);
            if (!md5.equals("")) output.writeString(2, md5);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (item != null) for (EmotItem e : item) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (!md5.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, md5);
            return size;
        }
        @Override
        public EmotPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = item == null ? 0 : item.length;
                    EmotItem[] a = new EmotItem[i + n];
                    if (i != 0) System.arraycopy(item, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new EmotItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    item = a;
                    break;
                }
                case 18:
                    md5 = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyAck2 extends MessageNano {
        public EmptyAck2() { clear(); }
        public EmptyAck2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyAck3 extends MessageNano {
        public EmptyAck3() { clear(); }
        public EmptyAck3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyAck4 extends MessageNano {
        public EmptyAck4() { clear(); }
        public EmptyAck4 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyAck5 extends MessageNano {
        public EmptyAck5() { clear(); }
        public EmptyAck5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyAck6 extends MessageNano {
        public EmptyAck6() { clear(); }
        public EmptyAck6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyAck8 extends MessageNano {
        public EmptyAck8() { clear(); }
        public EmptyAck8 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck8 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyMessage3 extends MessageNano {
        public EmptyMessage3() { clear(); }
        public EmptyMessage3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyMessage3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyNotice2 extends MessageNano {
        public EmptyNotice2() { clear(); }
        public EmptyNotice2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyNotice3 extends MessageNano {
        public EmptyNotice3() { clear(); }
        public EmptyNotice3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyNotice5 extends MessageNano {
        public EmptyNotice5() { clear(); }
        public EmptyNotice5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyNotice6 extends MessageNano {
        public EmptyNotice6() { clear(); }
        public EmptyNotice6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyNotice7 extends MessageNano {
        public EmptyNotice7() { clear(); }
        public EmptyNotice7 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyPayloadA extends MessageNano {
        public EmptyPayloadA() { clear(); }
        public EmptyPayloadA clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPayloadA mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyPayloadB extends MessageNano {
        public EmptyPayloadB() { clear(); }
        public EmptyPayloadB clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPayloadB mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyPayloadC extends MessageNano {
        public EmptyPayloadC() { clear(); }
        public EmptyPayloadC clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPayloadC mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyPing extends MessageNano {
        public EmptyPing() { clear(); }
        public EmptyPing clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyQuery2 extends MessageNano {
        public EmptyQuery2() { clear(); }
        public EmptyQuery2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyQuery2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyQuery3 extends MessageNano {
        public EmptyQuery3() { clear(); }
        public EmptyQuery3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyQuery3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyReply2 extends MessageNano {
        public EmptyReply2() { clear(); }
        public EmptyReply2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyReply3 extends MessageNano {
        public EmptyReply3() { clear(); }
        public EmptyReply3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyReply4 extends MessageNano {
        public EmptyReply4() { clear(); }
        public EmptyReply4 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyReply5 extends MessageNano {
        public EmptyReply5() { clear(); }
        public EmptyReply5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyReply6 extends MessageNano {
        public EmptyReply6() { clear(); }
        public EmptyReply6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyRequest10 extends MessageNano {
        public EmptyRequest10() { clear(); }
        public EmptyRequest10 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest10 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyRequest11 extends MessageNano {
        public EmptyRequest11() { clear(); }
        public EmptyRequest11 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest11 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyRequest12 extends MessageNano {
        public EmptyRequest12() { clear(); }
        public EmptyRequest12 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest12 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyRequest6 extends MessageNano {
        public EmptyRequest6() { clear(); }
        public EmptyRequest6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyRequest7 extends MessageNano {
        public EmptyRequest7() { clear(); }
        public EmptyRequest7 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyRequest9 extends MessageNano {
        public EmptyRequest9() { clear(); }
        public EmptyRequest9 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest9 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyResponse5 extends MessageNano {
        public EmptyResponse5() { clear(); }
        public EmptyResponse5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyResponse6 extends MessageNano {
        public EmptyResponse6() { clear(); }
        public EmptyResponse6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyResponse7 extends MessageNano {
        public EmptyResponse7() { clear(); }
        public EmptyResponse7 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class EmptyResponse8 extends MessageNano {
        public EmptyResponse8() { clear(); }
        public EmptyResponse8 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse8 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ExcludePlayerIdsMessage extends MessageNano {
        public long[] excludePlayerId;
        public ExcludePlayerIdsMessage() { clear(); }
        public ExcludePlayerIdsMessage clear() {
            excludePlayerId = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (excludePlayerId != null) for (long e : excludePlayerId) output.writeInt64(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (excludePlayerId != null) for (long e : excludePlayerId) size += CodedOutputByteBufferNano.computeInt64Size(1, e);
            return size;
        }
        @Override
        public ExcludePlayerIdsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = excludePlayerId == null ? 0 : excludePlayerId.length;
                    long[] a = new long[i + n];
                    if (i != 0) System.arraycopy(excludePlayerId, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt64();
                        if (i < a.length - 1) input.readTag();
                    }
                    excludePlayerId = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ExposureRequest extends MessageNano {
        public ExposureRequest() { clear(); }
        public ExposureRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ExposureRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class FollowInfo extends MessageNano {
        public MemberInfo player;
        public long followId;
        public String followMsg;
        public String followName;
        public int followType;
        public String modName;
        public int viewerNum;
        public FollowInfo() { clear(); }
        public FollowInfo clear() {
            player = null;
            followId = 0L;
            followMsg = "";
            followName = "";
            followType = 0;
            modName = "";
            viewerNum = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (player != null) output.writeMessage(1, player);
            if (followId != 0L) output.writeInt64(2, followId);
            if (!followMsg.equals("")) output.writeString(3, followMsg);
            if (!followName.equals("")) output.writeString(4, followName);
            if (followType != 0) output.writeInt32(5, followType);
            if (!modName.equals("")) output.writeString(6, modName);
            if (viewerNum != 0) output.writeInt32(7, viewerNum);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            if (followId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, followId);
            if (!followMsg.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, followMsg);
            if (!followName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, followName);
            if (followType != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, followType);
            if (!modName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, modName);
            if (viewerNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, viewerNum);
            return size;
        }
        @Override
        public FollowInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (player == null) player = new MemberInfo();
                    input.readMessage(player);
                    break;
                case 16:
                    followId = input.readInt64();
                    break;
                case 26:
                    followMsg = input.readString();
                    break;
                case 34:
                    followName = input.readString();
                    break;
                case 40:
                    followType = input.readInt32();
                    break;
                case 50:
                    modName = input.readString();
                    break;
                case 56:
                    viewerNum = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class FriendRef extends MessageNano {
        public long friendId;
        public FriendRef() { clear(); }
        public FriendRef clear() {
            friendId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (friendId != 0L) output.writeInt64(1, friendId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            return size;
        }
        @Override
        public FriendRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    friendId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class GoldTipInfo extends MessageNano {
        public GoldTipInfo() { clear(); }
        public GoldTipInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public GoldTipInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ImageFriendLink extends MessageNano {
        public long friendId;
        public long imageId;
        public ImageFriendLink() { clear(); }
        public ImageFriendLink clear() {
            friendId = 0L;
            imageId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (friendId != 0L) output.writeInt64(1, friendId);
            if (imageId != 0L) output.writeInt64(2, imageId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            if (imageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, imageId);
            return size;
        }
        @Override
        public ImageFriendLink mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    friendId = input.readInt64();
                    break;
                case 16:
                    imageId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ImageList extends MessageNano {
        public ImageEntry[] images;
        public ImageList() { clear(); }
        public ImageList clear() {
            images = ImageEntry.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (images != null) for (ImageEntry e : images) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (images != null) for (ImageEntry e : images) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public ImageList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = images == null ? 0 : images.length;
                    ImageEntry[] a = new ImageEntry[i + n];
                    if (i != 0) System.arraycopy(images, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new ImageEntry();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    images = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Intimate extends MessageNano {
        private static volatile Intimate[] _emptyArray;
        public static Intimate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new Intimate[0];
                }
            }
            return _emptyArray;
        }
        public long playerId;
        public int type;
        public Intimate() { clear(); }
        public Intimate clear() {
            playerId = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public Intimate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class KickoutResponse extends MessageNano {
        public KickoutResponse() { clear(); }
        public KickoutResponse clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public KickoutResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ManagerOpInfo extends MessageNano {
        public long playerId;
        public long managerId;
        public String playerName;
        public String managerName;
        public ManagerOpInfo() { clear(); }
        public ManagerOpInfo clear() {
            playerId = 0L;
            managerId = 0L;
            playerName = "";
            managerName = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (managerId != 0L) output.writeInt64(2, managerId);
            if (!playerName.equals("")) output.writeString(3, playerName);
            if (!managerName.equals("")) output.writeString(4, managerName);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (managerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, managerId);
            if (!playerName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, playerName);
            if (!managerName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, managerName);
            return size;
        }
        @Override
        public ManagerOpInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 16:
                    managerId = input.readInt64();
                    break;
                case 26:
                    playerName = input.readString();
                    break;
                case 34:
                    managerName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Md5Info extends MessageNano {
        public int apply;
        public String md5;
        public Md5Info() { clear(); }
        public Md5Info clear() {
            apply = 0;
            md5 = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apply != 0) output.writeInt32(1, apply);
            if (!md5.equals("")) output.writeString(2, md5);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (apply != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, apply);
            if (!md5.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, md5);
            return size;
        }
        @Override
        public Md5Info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    apply = input.readInt32();
                    break;
                case 18:
                    md5 = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Md5Reply extends MessageNano {
        public String md5;
        public Md5Reply() { clear(); }
        public Md5Reply clear() {
            md5 = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!md5.equals("")) output.writeString(1, md5);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!md5.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, md5);
            return size;
        }
        @Override
        public Md5Reply mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    md5 = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OperatorTargetChair extends MessageNano {
        public OperatorTargetChair() { clear(); }
        public OperatorTargetChair clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OperatorTargetChair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OptTypeMessage extends MessageNano {
        public int optType;
        public OptTypeMessage() { clear(); }
        public OptTypeMessage clear() {
            optType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (optType != 0) output.writeInt32(1, optType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (optType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, optType);
            return size;
        }
        @Override
        public OptTypeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    optType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OptionGroup extends MessageNano {
        public OptionItem[] options;
        public int type;
        public OptionGroup() { clear(); }
        public OptionGroup clear() {
            options = OptionItem.emptyArray();
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (options != null) for (OptionItem e : options) if (e != null) output.writeMessage(1, e);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (options != null) for (OptionItem e : options) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public OptionGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = options == null ? 0 : options.length;
                    OptionItem[] a = new OptionItem[i + n];
                    if (i != 0) System.arraycopy(options, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new OptionItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    options = a;
                    break;
                }
                case 16:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OptionMessage extends MessageNano {
        public int option;
        public OptionMessage() { clear(); }
        public OptionMessage clear() {
            option = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (option != 0) output.writeInt32(1, option);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (option != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, option);
            return size;
        }
        @Override
        public OptionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    option = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OptionTypeReply extends MessageNano {
        public int optType;
        public OptionTypeReply() { clear(); }
        public OptionTypeReply clear() {
            optType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (optType != 0) output.writeInt32(1, optType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (optType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, optType);
            return size;
        }
        @Override
        public OptionTypeReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    optType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OptionTypeRequest extends MessageNano {
        public OptionTypeRequest() { clear(); }
        public OptionTypeRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OptionTypeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PasswordRequest extends MessageNano {
        public String password;
        public PasswordRequest() { clear(); }
        public PasswordRequest clear() {
            password = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!password.equals("")) output.writeString(1, password);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!password.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, password);
            return size;
        }
        @Override
        public PasswordRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    password = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerAdminInfo extends MessageNano {
        public PlayerAdminInfo() { clear(); }
        public PlayerAdminInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PlayerAdminInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerIdMessage extends MessageNano {
        public PlayerIdMessage() { clear(); }
        public PlayerIdMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PlayerIdMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerIdMessage2 extends MessageNano {
        public long playerId;
        public PlayerIdMessage2() { clear(); }
        public PlayerIdMessage2 clear() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            return size;
        }
        @Override
        public PlayerIdMessage2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerOption extends MessageNano {
        public int opt;
        public long playerId;
        public PlayerOption() { clear(); }
        public PlayerOption clear() {
            opt = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (opt != 0) output.writeInt32(1, opt);
            if (playerId != 0L) output.writeInt64(2, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (opt != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, opt);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            return size;
        }
        @Override
        public PlayerOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    opt = input.readInt32();
                    break;
                case 16:
                    playerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayerRoomInfo extends MessageNano {
        public int opt;
        public long playerId;
        public PlayerRoomInfo() { clear(); }
        public PlayerRoomInfo clear() {
            opt = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (opt != 0) output.writeInt32(1, opt);
            if (playerId != 0L) output.writeInt64(2, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (opt != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, opt);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            return size;
        }
        @Override
        public PlayerRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    opt = input.readInt32();
                    break;
                case 16:
                    playerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PlayersOwnerMessage extends MessageNano {
        public long ownerId;
        public PlayersOwnerMessage() { clear(); }
        public PlayersOwnerMessage clear() {
            ownerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ownerId != 0L) output.writeInt64(1, ownerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ownerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, ownerId);
            return size;
        }
        @Override
        public PlayersOwnerMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    ownerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class QueueStatus extends MessageNano {
        public int[] queue;
        public int banQueueStatus;
        public QueueStatus() { clear(); }
        public QueueStatus clear() {
            queue = WireFormatNano.EMPTY_INT_ARRAY;
            banQueueStatus = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (queue != null) for (int e : queue) output.writeInt32(1, e);
            if (banQueueStatus != 0) output.writeInt32(2, banQueueStatus);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (queue != null) for (int e : queue) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            if (banQueueStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, banQueueStatus);
            return size;
        }
        @Override
        public QueueStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = queue == null ? 0 : queue.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(queue, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt32();
                        if (i < a.length - 1) input.readTag();
                    }
                    queue = a;
                    break;
                }
                case 16:
                    banQueueStatus = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RankQuery extends MessageNano {
        public int rankFlag;
        public int type;
        public RankQuery() { clear(); }
        public RankQuery clear() {
            rankFlag = 0;
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (rankFlag != 0) output.writeInt32(1, rankFlag);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (rankFlag != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, rankFlag);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public RankQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    rankFlag = input.readInt32();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ResourceList extends MessageNano {
        public DecorateInfo[] item;
        public String md5;
        public int status;
        public ResourceList() { clear(); }
        public ResourceList clear() {
            item = DecorateInfo.emptyArray();
            md5 = "";
            status = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (item != null) for (DecorateInfo e : item) if (e != null) output.writeMessage(1, e);
            if (!md5.equals("")) output.writeString(2, md5);
            if (status != 0) output.writeInt32(3, status);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (item != null) for (DecorateInfo e : item) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (!md5.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, md5);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            return size;
        }
        @Override
        public ResourceList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = item == null ? 0 : item.length;
                    DecorateInfo[] a = new DecorateInfo[i + n];
                    if (i != 0) System.arraycopy(item, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new DecorateInfo();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    item = a;
                    break;
                }
                case 18:
                    md5 = input.readString();
                    break;
                case 24:
                    status = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomEmotList extends MessageNano {
        public int[] roomEmots;
        public RoomEmotList() { clear(); }
        public RoomEmotList clear() {
            roomEmots = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomEmots != null) for (int e : roomEmots) output.writeInt32(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomEmots != null) for (int e : roomEmots) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            return size;
        }
        @Override
        public RoomEmotList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = roomEmots == null ? 0 : roomEmots.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(roomEmots, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt32();
                        if (i < a.length - 1) input.readTag();
                    }
                    roomEmots = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomFollowRequest extends MessageNano {
        public int enterRoomOpt;
        public long followId;
        public String followMsg;
        public String followName;
        public int followType;
        public String modName;
        public String password;
        public long roomId;
        public RoomFollowRequest() { clear(); }
        public RoomFollowRequest clear() {
            enterRoomOpt = 0;
            followId = 0L;
            followMsg = "";
            followName = "";
            followType = 0;
            modName = "";
            password = "";
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (enterRoomOpt != 0) output.writeInt32(1, enterRoomOpt);
            if (followId != 0L) output.writeInt64(2, followId);
            if (!followMsg.equals("")) output.writeString(3, followMsg);
            if (!followName.equals("")) output.writeString(4, followName);
            if (followType != 0) output.writeInt32(5, followType);
            if (!modName.equals("")) output.writeString(6, modName);
            if (!password.equals("")) output.writeString(7, password);
            if (roomId != 0L) output.writeInt64(8, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (enterRoomOpt != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, enterRoomOpt);
            if (followId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, followId);
            if (!followMsg.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, followMsg);
            if (!followName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, followName);
            if (followType != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, followType);
            if (!modName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, modName);
            if (!password.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, password);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, roomId);
            return size;
        }
        @Override
        public RoomFollowRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    enterRoomOpt = input.readInt32();
                    break;
                case 16:
                    followId = input.readInt64();
                    break;
                case 26:
                    followMsg = input.readString();
                    break;
                case 34:
                    followName = input.readString();
                    break;
                case 40:
                    followType = input.readInt32();
                    break;
                case 50:
                    modName = input.readString();
                    break;
                case 58:
                    password = input.readString();
                    break;
                case 64:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomMap extends MessageNano {
        public java.util.Map<Long, RoomInfo2> roomMap;
        public RoomMap() { clear(); }
        public RoomMap clear() {
            roomMap = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomMap != null) InternalNano.serializeMapField(output, roomMap, 1, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomMap != null) size += InternalNano.computeMapFieldSize(roomMap, 1, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            return size;
        }
        @Override
        public RoomMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    roomMap = InternalNano.mergeMapEntry(input, roomMap, MapFactories.getMapFactory(), InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE, new RoomInfo2(), 8, 18);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomPlayerIds extends MessageNano {
        public int apply;
        public int flagRoomName;
        public long[] playerIds;
        public RoomPlayerIds() { clear(); }
        public RoomPlayerIds clear() {
            apply = 0;
            flagRoomName = 0;
            playerIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apply != 0) output.writeInt32(1, apply);
            if (flagRoomName != 0) output.writeInt32(2, flagRoomName);
            if (playerIds != null) for (long v : playerIds) output.writeInt64(3, v);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (apply != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, apply);
            if (flagRoomName != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, flagRoomName);
            if (playerIds != null) for (long v : playerIds) size += CodedOutputByteBufferNano.computeInt64Size(3, v);
            return size;
        }
        @Override
        public RoomPlayerIds mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    apply = input.readInt32();
                    break;
                case 16:
                    flagRoomName = input.readInt32();
                    break;
                case 24: {
                    long[] a = java.util.Arrays.copyOf(playerIds, playerIds.length + 1);
                    a[a.length - 1] = input.readInt64();
                    playerIds = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomViewer extends MessageNano {
        public long playerId;
        public int viewerNum;
        public RoomViewer() { clear(); }
        public RoomViewer clear() {
            playerId = 0L;
            viewerNum = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (viewerNum != 0) output.writeInt32(2, viewerNum);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (viewerNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, viewerNum);
            return size;
        }
        @Override
        public RoomViewer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 16:
                    viewerNum = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ScoreInfo extends MessageNano {
        public long score;
        public ScoreInfo() { clear(); }
        public ScoreInfo clear() {
            score = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (score != 0L) output.writeInt64(1, score);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (score != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, score);
            return size;
        }
        @Override
        public ScoreInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    score = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ScoreList extends MessageNano {
        public MemberInfo[] value;
        public int total;
        public int lastScore;
        public ScoreList() { clear(); }
        public ScoreList clear() {
            value = MemberInfo.emptyArray();
            total = 0;
            lastScore = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (value != null) for (MemberInfo e : value) if (e != null) output.writeMessage(1, e);
            if (total != 0) output.writeInt32(2, total);
            if (lastScore != 0) output.writeInt32(3, lastScore);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (value != null) for (MemberInfo e : value) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (total != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, total);
            if (lastScore != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, lastScore);
            return size;
        }
        @Override
        public ScoreList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = value == null ? 0 : value.length;
                    MemberInfo[] a = new MemberInfo[i + n];
                    if (i != 0) System.arraycopy(value, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new MemberInfo();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    value = a;
                    break;
                }
                case 16:
                    total = input.readInt32();
                    break;
                case 24:
                    lastScore = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ShopDecorate extends MessageNano {
        public int apply;
        public long shopId;
        public long decorateId;
        public ShopDecorate() { clear(); }
        public ShopDecorate clear() {
            apply = 0;
            shopId = 0L;
            decorateId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apply != 0) output.writeInt32(1, apply);
            if (shopId != 0L) output.writeInt64(2, shopId);
            if (decorateId != 0L) output.writeInt64(3, decorateId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (apply != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, apply);
            if (shopId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, shopId);
            if (decorateId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, decorateId);
            return size;
        }
        @Override
        public ShopDecorate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    apply = input.readInt32();
                    break;
                case 16:
                    shopId = input.readInt64();
                    break;
                case 24:
                    decorateId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class SpeakBanState extends MessageNano {
        public boolean chairBanSpeak;
        public long targetId;
        public SpeakBanState() { clear(); }
        public SpeakBanState clear() {
            chairBanSpeak = false;
            targetId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairBanSpeak) output.writeBool(1, chairBanSpeak);
            if (targetId != 0L) output.writeInt64(2, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairBanSpeak) size += CodedOutputByteBufferNano.computeBoolSize(1, chairBanSpeak);
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, targetId);
            return size;
        }
        @Override
        public SpeakBanState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    chairBanSpeak = input.readBool();
                    break;
                case 16:
                    targetId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class TargetChairInfo extends MessageNano {
        public int chairId;
        public long targetId;
        public TargetChairInfo() { clear(); }
        public TargetChairInfo clear() {
            chairId = 0;
            targetId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairId != 0) output.writeInt32(1, chairId);
            if (targetId != 0L) output.writeInt64(2, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chairId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, chairId);
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, targetId);
            return size;
        }
        @Override
        public TargetChairInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    chairId = input.readInt32();
                    break;
                case 16:
                    targetId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class TargetIdMessage extends MessageNano {
        public long targetId;
        public TargetIdMessage() { clear(); }
        public TargetIdMessage clear() {
            targetId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (targetId != 0L) output.writeInt64(1, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, targetId);
            return size;
        }
        @Override
        public TargetIdMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    targetId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class TargetRef extends MessageNano {
        public long targetId;
        public TargetRef() { clear(); }
        public TargetRef clear() {
            targetId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (targetId != 0L) output.writeInt64(1, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, targetId);
            return size;
        }
        @Override
        public TargetRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    targetId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class TargetedOp extends MessageNano {
        public long targetId;
        public int type;
        public TargetedOp() { clear(); }
        public TargetedOp clear() {
            targetId = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (targetId != 0L) output.writeInt64(1, targetId);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, targetId);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public TargetedOp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    targetId = input.readInt64();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class TextValue extends MessageNano {
        public String value;
        public TextValue() { clear(); }
        public TextValue clear() {
            value = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!value.equals("")) output.writeString(1, value);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!value.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, value);
            return size;
        }
        @Override
        public TextValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    value = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ToPlayerRequest extends MessageNano {
        public long toPlayerId;
        public ToPlayerRequest() { clear(); }
        public ToPlayerRequest clear() {
            toPlayerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (toPlayerId != 0L) output.writeInt64(1, toPlayerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (toPlayerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, toPlayerId);
            return size;
        }
        @Override
        public ToPlayerRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    toPlayerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class UserProfile extends MessageNano {
        public int ranking;
        public long gapVal;
        public String icon;
        public String name;
        public UserProfile() { clear(); }
        public UserProfile clear() {
            ranking = 0;
            gapVal = 0L;
            icon = "";
            name = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ranking != 0) output.writeInt32(1, ranking);
            if (gapVal != 0L) output.writeInt64(2, gapVal);
            if (!icon.equals("")) output.writeString(3, icon);
            if (!name.equals("")) output.writeString(4, name);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ranking != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, ranking);
            if (gapVal != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, gapVal);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, name);
            return size;
        }
        @Override
        public UserProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    ranking = input.readInt32();
                    break;
                case 16:
                    gapVal = input.readInt64();
                    break;
                case 26:
                    icon = input.readString();
                    break;
                case 34:
                    name = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class VoteRecordQuery extends MessageNano {
        public long[] ids;
        public long limitAt;
        public String voteName;
        public VoteRecordQuery() { clear(); }
        public VoteRecordQuery clear() {
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            limitAt = 0L;
            voteName = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ids != null) for (long e : ids) output.writeInt64(1, e);
            if (limitAt != 0L) output.writeInt64(2, limitAt);
            if (!voteName.equals("")) output.writeString(3, voteName);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ids != null) for (long e : ids) size += CodedOutputByteBufferNano.computeInt64Size(1, e);
            if (limitAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, limitAt);
            if (!voteName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, voteName);
            return size;
        }
        @Override
        public VoteRecordQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = ids == null ? 0 : ids.length;
                    long[] a = new long[i + n];
                    if (i != 0) System.arraycopy(ids, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt64();
                        if (i < a.length - 1) input.readTag();
                    }
                    ids = a;
                    break;
                }
                case 16:
                    limitAt = input.readInt64();
                    break;
                case 26:
                    voteName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class VoteRequest extends MessageNano {
        public VoteReply vote;
        public VoteRequest() { clear(); }
        public VoteRequest clear() {
            vote = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (vote != null) output.writeMessage(1, vote);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (vote != null) size += CodedOutputByteBufferNano.computeMessageSize(1, vote);
            return size;
        }
        @Override
        public VoteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (vote == null) vote = new VoteReply();
                    input.readMessage(vote);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class VoteResponse extends MessageNano {
        public VoteReply vote;
        public VoteResponse() { clear(); }
        public VoteResponse clear() {
            vote = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (vote != null) output.writeMessage(1, vote);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (vote != null) size += CodedOutputByteBufferNano.computeMessageSize(1, vote);
            return size;
        }
        @Override
        public VoteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (vote == null) vote = new VoteReply();
                    input.readMessage(vote);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class VoterListMessage extends MessageNano {
        public VoteOption[] vote;
        public VoterListMessage() { clear(); }
        public VoterListMessage clear() {
            vote = VoteOption.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (vote != null) for (VoteOption e : vote) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (vote != null) for (VoteOption e : vote) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public VoterListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = vote == null ? 0 : vote.length;
                    VoteOption[] a = new VoteOption[i + n];
                    if (i != 0) System.arraycopy(vote, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new VoteOption();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    vote = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class WelcomeConfig extends MessageNano {
        public boolean autoWelcome;
        public String female;
        public String intervalStr;
        public String male;
        public int wealthLevel;
        public int welcomeFunction;
        public String welcomeText;
        public WelcomeConfig() { clear(); }
        public WelcomeConfig clear() {
            autoWelcome = false;
            female = "";
            intervalStr = "";
            male = "";
            wealthLevel = 0;
            welcomeFunction = 0;
            welcomeText = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (autoWelcome) output.writeBool(1, autoWelcome);
            if (!female.equals("")) output.writeString(2, female);
            if (!intervalStr.equals("")) output.writeString(3, intervalStr);
            if (!male.equals("")) output.writeString(4, male);
            if (wealthLevel != 0) output.writeInt32(5, wealthLevel);
            if (welcomeFunction != 0) output.writeInt32(6, welcomeFunction);
            if (!welcomeText.equals("")) output.writeString(7, welcomeText);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (autoWelcome) size += CodedOutputByteBufferNano.computeBoolSize(1, autoWelcome);
            if (!female.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, female);
            if (!intervalStr.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, intervalStr);
            if (!male.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, male);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, wealthLevel);
            if (welcomeFunction != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, welcomeFunction);
            if (!welcomeText.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, welcomeText);
            return size;
        }
        @Override
        public WelcomeConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    autoWelcome = input.readBool();
                    break;
                case 18:
                    female = input.readString();
                    break;
                case 26:
                    intervalStr = input.readString();
                    break;
                case 34:
                    male = input.readString();
                    break;
                case 40:
                    wealthLevel = input.readInt32();
                    break;
                case 48:
                    welcomeFunction = input.readInt32();
                    break;
                case 58:
                    welcomeText = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class WelcomeSettings extends MessageNano {
        public boolean autoWelcome;
        public String female;
        public String male;
        public String welcomeText;
        public WelcomeSettings() { clear(); }
        public WelcomeSettings clear() {
            autoWelcome = false;
            female = "";
            male = "";
            welcomeText = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (autoWelcome) output.writeBool(1, autoWelcome);
            if (!female.equals("")) output.writeString(2, female);
            if (!male.equals("")) output.writeString(3, male);
            if (!welcomeText.equals("")) output.writeString(4, welcomeText);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (autoWelcome) size += CodedOutputByteBufferNano.computeBoolSize(1, autoWelcome);
            if (!female.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, female);
            if (!male.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, male);
            if (!welcomeText.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, welcomeText);
            return size;
        }
        @Override
        public WelcomeSettings mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    autoWelcome = input.readBool();
                    break;
                case 18:
                    female = input.readString();
                    break;
                case 26:
                    male = input.readString();
                    break;
                case 34:
                    welcomeText = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AgodaKey extends MessageNano {
        public String permissionKey;
        public AgodaKey() { clear(); }
        public AgodaKey clear() {
            permissionKey = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!permissionKey.equals("")) output.writeString(1, permissionKey);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!permissionKey.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, permissionKey);
            return size;
        }
        @Override
        public AgodaKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    permissionKey = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Headline extends MessageNano {
        public long playerId;
        public String name;
        public String icon;
        public String content;
        public int gold;
        public int showTime;
        public int wealthLevel;
        public String city;
        public int contentType;
        public Headline() { clear(); }
        public Headline clear() {
            playerId = 0L;
            name = "";
            icon = "";
            content = "";
            gold = 0;
            showTime = 0;
            wealthLevel = 0;
            city = "";
            contentType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (!name.equals("")) output.writeString(2, name);
            if (!icon.equals("")) output.writeString(3, icon);
            if (!content.equals("")) output.writeString(4, content);
            if (gold != 0) output.writeInt32(5, gold);
            if (showTime != 0) output.writeInt32(6, showTime);
            if (wealthLevel != 0) output.writeInt32(7, wealthLevel);
            if (!city.equals("")) output.writeString(8, city);
            if (contentType != 0) output.writeInt32(9, contentType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            if (!content.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, content);
            if (gold != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, gold);
            if (showTime != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, showTime);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, wealthLevel);
            if (!city.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, city);
            if (contentType != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, contentType);
            return size;
        }
        @Override
        public Headline mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    icon = input.readString();
                    break;
                case 34:
                    content = input.readString();
                    break;
                case 40:
                    gold = input.readInt32();
                    break;
                case 48:
                    showTime = input.readInt32();
                    break;
                case 56:
                    wealthLevel = input.readInt32();
                    break;
                case 66:
                    city = input.readString();
                    break;
                case 72:
                    contentType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChairGuide extends MessageNano {
        public String image;
        public String chairName;
        public long flags;
        public int sex;
        public ChairGuide() { clear(); }
        public ChairGuide clear() {
            image = "";
            chairName = "";
            flags = 0L;
            sex = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!image.equals("")) output.writeString(1, image);
            if (!chairName.equals("")) output.writeString(2, chairName);
            if (flags != 0L) output.writeInt64(3, flags);
            if (sex != 0) output.writeInt32(4, sex);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!image.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, image);
            if (!chairName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, chairName);
            if (flags != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, flags);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, sex);
            return size;
        }
        @Override
        public ChairGuide mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    image = input.readString();
                    break;
                case 18:
                    chairName = input.readString();
                    break;
                case 24:
                    flags = input.readInt64();
                    break;
                case 32:
                    sex = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class MicGameInfo extends MessageNano {
        public MicGameInfo() { clear(); }
        public MicGameInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public MicGameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ChatMessage extends MessageNano {
        public String content;
        public boolean isPrivate;
        public byte[] options;
        public ChatMessage() { clear(); }
        public ChatMessage clear() {
            content = "";
            isPrivate = false;
            options = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!content.equals("")) output.writeString(1, content);
            if (isPrivate) output.writeBool(2, isPrivate);
            if (!java.util.Arrays.equals(options, WireFormatNano.EMPTY_BYTES)) output.writeBytes(3, options);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!content.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, content);
            if (isPrivate) size += CodedOutputByteBufferNano.computeBoolSize(2, isPrivate);
            if (!java.util.Arrays.equals(options, WireFormatNano.EMPTY_BYTES)) size += CodedOutputByteBufferNano.computeBytesSize(3, options);
            return size;
        }
        @Override
        public ChatMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    content = input.readString();
                    break;
                case 16:
                    isPrivate = input.readBool();
                    break;
                case 26:
                    options = input.readBytes();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ForbidSpeakRequest extends MessageNano {
        public long forbidSpeakTime;
        public long toPlayerId;
        public ForbidSpeakRequest() { clear(); }
        public ForbidSpeakRequest clear() {
            forbidSpeakTime = 0L;
            toPlayerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (forbidSpeakTime != 0L) output.writeInt64(1, forbidSpeakTime);
            if (toPlayerId != 0L) output.writeInt64(2, toPlayerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (forbidSpeakTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, forbidSpeakTime);
            if (toPlayerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, toPlayerId);
            return size;
        }
        @Override
        public ForbidSpeakRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    forbidSpeakTime = input.readInt64();
                    break;
                case 16:
                    toPlayerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class GiftSendMessage extends MessageNano {
        public long playerId;
        public GiftSendMessage() { clear(); }
        public GiftSendMessage clear() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            return size;
        }
        @Override
        public GiftSendMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    playerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomIdMessage extends MessageNano {
        public long roomId;
        public RoomIdMessage() { clear(); }
        public RoomIdMessage clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            return size;
        }
        @Override
        public RoomIdMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
    /**
     * Has no fields of its own. Parsing skips every field, and nothing is written for it beyond
     * the base output.
     */
    public static final class EmptyMessageA extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageA() {
            clear();
        }

        public EmptyMessageA clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag other than 0 is passed to the unknown-field skipper.
         */
        public EmptyMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

    }

    public static final class EmptyMessageB extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class EmptyMessageC extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageC() {
            clear();
        }

        public EmptyMessageC clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

    }

    public static final class EmptyMessageD extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageD() {
            clear();
        }

        public EmptyMessageD clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageD parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

    }

    public static final class EmptyMessageE extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageE() {
            clear();
        }

        public EmptyMessageE clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageE parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class EmptyMessageF extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageF() {
            clear();
        }

        public EmptyMessageF clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageF parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

    }

    public static final class EmptyMessageG extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageG() {
            clear();
        }

        public EmptyMessageG clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageG parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class RoomIdRequest extends MessageNano {
        public long roomId;

        public RoomIdRequest() {
            clear();
        }

        public RoomIdRequest clear() {
            this.roomId = 0;
            // -1 marks the serialized size as not yet computed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Zero is the default and is never written, so an absent field reads back as 0.
            if (this.roomId != 0) {
                codedOutputByteBufferNano.writeInt64(1, this.roomId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public RoomIdRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, OR'd with the wire type, so 8 means
                // field 1 as a varint. readTag returns 0 at end of input.
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = codedInputByteBufferNano.readInt64();
                        break;
                    default:
                        // Unknown fields are skipped. A false result ends this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public static final class DispatchInfo extends MessageNano {
        public int dispatchType;

        public DispatchInfo() {
            clear();
        }

        public DispatchInfo clear() {
            this.dispatchType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.dispatchType != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.dispatchType);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.dispatchType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(1, this.dispatchType);
            }
            return size;
        }

        @Override
        public DispatchInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // An int32 read from a varint. Repeated occurrences of field 1 overwrite
                        // each other, so the last one wins.
                        this.dispatchType = codedInputByteBufferNano.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public static final class ExposureInfo extends MessageNano {
        public int exposureTime;
        public int[] positions;

        public ExposureInfo() {
            clear();
        }

        public ExposureInfo clear() {
            // The default is a shared empty array, not null.
            this.positions = WireFormatNano.EMPTY_INT_ARRAY;
            this.exposureTime = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int i = 0;
            // Elements are written unpacked, with one field-1 tag before each value.
            if (this.positions != null && this.positions.length > 0) {
                while (i < this.positions.length) {
                    codedOutputByteBufferNano.writeInt32(1, this.positions[i]);
                    i++;
                }
            }
            if (this.exposureTime != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.exposureTime);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.positions != null && this.positions.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.positions.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.positions[i]);
                }
                // Each element costs one tag byte, since tag 8 fits in one byte, plus its varint.
                // For example, [1, 300] gives (1 + 2) + 2 = 5 bytes.
                size = (size + dataSize) + (this.positions.length * 1);
            }
            if (this.exposureTime != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.exposureTime);
            }
            return size;
        }

        @Override
        public ExposureInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Counts the run of consecutive tag-8 fields beginning with the current
                        // one, so the array is allocated once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 8);
                        // Merging appends new values after existing ones instead of replacing
                        // them.
                        int[] newArray = new int[(arrayLength + (this.positions == null ? 0 : this.positions.length))];
                        if (this.positions != null) {
                            System.arraycopy(this.positions, 0, newArray, 0, this.positions.length);
                        }
                        int i;
                        for (i = this.positions == null ? 0 : this.positions.length; i < newArray.length - 1; i++) {
                            newArray[i] = codedInputByteBufferNano.readInt32();
                            // Consumes the tag of the next element in the run. The last element's
                            // tag is not read here, so the outer readTag picks up whatever follows
                            // the run.
                            codedInputByteBufferNano.readTag();
                        }
                        newArray[i] = codedInputByteBufferNano.readInt32();
                        this.positions = newArray;
                        break;
                    }
                    // The packed form of field 1 is one length prefix followed by back-to-back
                    // varints.
                    case 10: {
                        // pushLimit returns the previous limit, which popLimit restores once the
                        // packed block is read.
                        int limit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int startPos = codedInputByteBufferNano.getPosition();
                        int j = 0;
                        // The first pass only counts elements to size the array. The position is
                        // then rewound and the values are read again.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readInt32();
                            j++;
                        }
                        codedInputByteBufferNano.rewindToPosition(startPos);
                        int i = this.positions == null ? 0 : this.positions.length;
                        int[] newArray = new int[(j + i)];
                        if (i != 0) {
                            System.arraycopy(this.positions, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = codedInputByteBufferNano.readInt32();
                            i++;
                        }
                        this.positions = newArray;
                        codedInputByteBufferNano.popLimit(limit);
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16:
                        this.exposureTime = codedInputByteBufferNano.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

}
