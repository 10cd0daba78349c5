/*
 * Turns raw SmartCard records from the server into model objects. Each card's data bytes are
 * decoded as the JCE struct selected by its type number and fed to the matching model's fill
 * method. translateList applies this to a list and tags each resulting model with the caller's
 * card type.
 */
package com.tencent.assistant.utils;

import com.tencent.assistant.model.smartcard.SmartCardAppModel;
import com.tencent.assistant.model.smartcard.SmartCardGiftModel;
import com.tencent.assistant.model.smartcard.SmartCardModel;
import com.tencent.assistant.model.smartcard.SmartCardPersonalizedModel;
import com.tencent.assistant.model.smartcard.SmartCardSelfUpdateModel;
import com.tencent.assistant.model.smartcard.SmartCardTopicModel;
import com.tencent.assistant.protocol.jce.SmartCard;
import com.tencent.assistant.protocol.jce.SmartCardAppList;
import com.tencent.assistant.protocol.jce.SmartCardLibao;
import com.tencent.assistant.protocol.jce.SmartCardOp;
import com.tencent.assistant.protocol.jce.SmartCardRecommandation;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能卡片转接器
 */
public class SmartCardTranslator {
    /**
     * Returns null for a null or empty input, but an empty list when every card fails translation.
     * Cards that yield null are dropped, so the result can be shorter than the input. The cardType
     * passed in overwrites the model field, for example 2001 for the competitive page cache.
     */
    public static List translateList(List list, int cardType) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList models = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            SmartCardModel translate = translate((SmartCard) list.get(i));
            if (translate != null) {
                translate.cardType = cardType;
                models.add(translate);
            }
        }
        return models;
    }

    public static SmartCardModel translate(SmartCard smartCard) {
        SmartCardModel smartCardModel;
        // A null card or missing data gives null, which translateList skips.
        if (smartCard == null || smartCard.data == null) {
            return null;
        }
        switch (smartCard.type) {
            // Type 0 is the only branch that sets the model type here; the others pass
            // smartCard.type to their fill method.
            case 0:
                SmartCardTopicModel smartCardTopicModel = new SmartCardTopicModel();
                smartCardTopicModel.type = 0;
                smartCardTopicModel.fillFromOp((SmartCardOp) JceUtils.decodeStruct(smartCard.data, SmartCardOp.class));
                smartCardModel = smartCardTopicModel;
                break;
            case 1:
                SmartCardGiftModel smartCardGiftModel = new SmartCardGiftModel();
                smartCardGiftModel.fillFromLibao((SmartCardLibao) JceUtils.decodeStruct(smartCard.data, SmartCardLibao.class), smartCard.type);
                smartCardModel = smartCardGiftModel;
                break;
            case 2:
                smartCardModel = new SmartCardAppModel();
                ((SmartCardAppModel) smartCardModel).fillFromAppList((SmartCardAppList) JceUtils.decodeStruct(smartCard.data, SmartCardAppList.class), smartCard.type);
                break;
            // Types 3 and 4 decode the same app-list struct as type 2 and pass their own type on.
            case 3:
            case 4:
                smartCardModel = new SmartCardAppModel();
                ((SmartCardAppModel) smartCardModel).fillFromAppList((SmartCardAppList) JceUtils.decodeStruct(smartCard.data, SmartCardAppList.class), smartCard.type);
                break;
            // Types 5, 7 and 8 become personalized models; when fillFromRecommendation returns
            // false, the card is dropped by returning null.
            case 5:
            case 7:
            case 8:
                SmartCardRecommandation smartCardRecommandation = (SmartCardRecommandation) JceUtils.decodeStruct(smartCard.data, SmartCardRecommandation.class);
                smartCardModel = new SmartCardPersonalizedModel();
                if (!((SmartCardPersonalizedModel) smartCardModel).fillFromRecommendation(smartCard.type, smartCardRecommandation)) {
                    smartCardModel = null;
                    break;
                }
                break;
            // Type 6 also decodes an app list, but builds the self-update model.
            case 6:
                SmartCardAppList smartCardAppList = (SmartCardAppList) JceUtils.decodeStruct(smartCard.data, SmartCardAppList.class);
                smartCardModel = new SmartCardSelfUpdateModel();
                ((SmartCardSelfUpdateModel) smartCardModel).fillFromAppList(smartCardAppList, smartCard.type);
                break;
            // Unknown types produce null and are dropped.
            default:
                smartCardModel = null;
                break;
        }
        return smartCardModel;
    }
}
