/*
 * Declares the client-side contract for a text message session: attribute getters and command
 * methods on the interface, a DEFINITION that states the same attributes, methods and events as
 * data, and nested request and event classes that carry each command's arguments and each reply or
 * notification as named attributes. A caller invokes a command method and gets a ClientFuture
 * typed with the matching *Response class. Request classes set their command name in the
 * constructor and store arguments under short ATTR_ keys, and response and event classes read the
 * same keys back with casts. Every name is written as a separate literal in several places, so a
 * rename has to reach all of them.
 */
package com.valrotra.client.capability;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field declared in this interface is implicitly public static final, and every nested class
 * is implicitly static. The request and event classes can therefore be created with plain new,
 * without any TextMessageSession instance.
 */
public interface TextMessageSession extends com.valrotra.client.capability.Capability {
    /**
     * Prefix shared by every attribute, command and event name here: each name is this namespace,
     * a colon and a local part, so txtmsg plus AddTextMessage gives txtmsg:AddTextMessage.
     */
    public static final String NAMESPACE = "txtmsg";

    /**
     * Same text as the withName value in DEFINITION; the two are separate literals, so a rename
     * has to change both.
     */
    public static final String NAME = "TextMessageSession";

    public static final String ATTR_ASSOCIATEDENTITIES = "txtmsg:associatedEntities";
    /**
     * Read by getCreator; the value is a platform address, which is a different thing from the
     * session's display name held under ATTR_NAME.
     */
    public static final String ATTR_CREATOR = "txtmsg:creator";
    /**
     * Read by getName; unlike the creator and organization keys it carries a display value, not an
     * id or address.
     */
    public static final String ATTR_NAME = "txtmsg:name";
    /**
     * DEFINITION adds this attribute first, so the order of attributes there differs from the
     * order of these constants and getters; lookups go by name, so only the names have to agree.
     */
    public static final String ATTR_ORGANIZATIONID = "txtmsg:organizationId";

    public static final String CMD_ADDTEXTMESSAGE = "txtmsg:AddTextMessage";
    /**
     * Delete acts on the whole session together with its text messages, per its DEFINITION entry,
     * whereas DeleteTextMessage removes one message chosen by its id.
     */
    public static final String CMD_DELETE = "txtmsg:Delete";
    /**
     * Takes only a message id; DEFINITION pairs this command with the TextMessageRemoved event,
     * whose class below carries the removed descriptor.
     */
    public static final String CMD_DELETETEXTMESSAGE = "txtmsg:DeleteTextMessage";
    /**
     * GetUserLastMessageRead and ReportUserLastMessageRead read and write the same per-user
     * marker, a message id, and DEFINITION also declares the LastTextMessageReadUpdated event for
     * it.
     */
    public static final String CMD_GETUSERLASTMESSAGEREAD = "txtmsg:GetUserLastMessageRead";
    /**
     * Takes pageNumber, pageSize and an optional messageIdThreshold, and its reply holds a
     * totalCount plus one page of message descriptors.
     */
    public static final String CMD_PAGETEXTMESSAGES = "txtmsg:PageTextMessages";
    public static final String CMD_REPORTUSERLASTMESSAGEREAD = "txtmsg:ReportUserLastMessageRead";
    /**
     * The reply to this command holds only a translationId. Per the DEFINITION description, the
     * translated text comes later in a separate event that is matched to this id.
     */
    public static final String CMD_TRANSLATETEXTMESSAGE = "txtmsg:TranslateTextMessage";
    /**
     * Changes the content of one existing message; its reply and the TextMessageUpdated event both
     * carry the updated descriptor under the key textMessage.
     */
    public static final String CMD_UPDATETEXTMESSAGE = "txtmsg:UpdateTextMessage";
    /**
     * The status argument is an enum with two values, TYPING and NOT_TYPING; the
     * UserTextingStatusUpdated event in DEFINITION carries the same pair of user and status.
     */
    public static final String CMD_UPDATEUSERTEXTINGSTATUS = "txtmsg:UpdateUserTextingStatus";

    /**
     * The list of entity addresses with which the text session is associated.
     **/
    @GetAttribute("txtmsg:associatedEntities")
    public List<String> getAssociatedEntities();

    /**
     * The platform address of the creator entity.  This could be a person or
     * external server or any other platform client enabled entity
     **/
    @GetAttribute("txtmsg:creator")
    public String getCreator();

    /**
     * Name of the text message session
     **/
    @GetAttribute("txtmsg:name")
    public String getName();

    /**
     * The ID of the Organization that this TextMessageSession is associated
     * with.
     **/
    @GetAttribute("txtmsg:organizationId")
    public String getOrganizationId();

    /**
     *
     * @param creator The platform address of the author for the TextMessage. If
     * not specified, the actor address will be used.
     * @param textContent The text content of the TextMessage
     * @param attachments List of attachments for a text message
     **/
    @Command(value="txtmsg:AddTextMessage", parameters={"creator", "textContent", "attachments"})
    public ClientFuture<AddTextMessageResponse> addTextMessage(String creator, String textContent, List<Map<String,Object>> attachments);

    /**
     * The parameters list is empty and DeleteRequest sets only its command name, so the request
     * carries no attributes. Per DEFINITION the session is removed together with its text
     * messages, and DeleteResponse has no getters to read.
     */
    @Command(value="txtmsg:Delete", parameters={})
    public ClientFuture<DeleteResponse> delete();

    /**
     * Delete a text message from the session
     *
     * @param textMessageId The platform id of the TextMessage to be updated
     **/
    @Command(value="txtmsg:DeleteTextMessage", parameters={"textMessageId"})
    public ClientFuture<DeleteTextMessageResponse> deleteTextMessage(String textMessageId);

    /**
     * Get the last text message id read by the user
     *
     * @param user The platform address of the person. If not specified, the
     * actor address will be used.
     **/
    @Command(value="txtmsg:GetUserLastMessageRead", parameters={"user"})
    public ClientFuture<GetUserLastMessageReadResponse> getUserLastMessageRead(String user);

    /**
     *
     * @param pageNumber The page number to retrieve. When not specified, 0 will
     * be used.
     * @param pageSize The size (in number of Person entities) to retrieve. When
     * not specified, 10 will be used.
     * @param messageIdThreshold If not null, this should be a timeuuid of the
     * last read TextMessage&#x27;s messageId.  Only messages created later
     * than the value should be returned.
     **/
    @Command(value="txtmsg:PageTextMessages", parameters={"pageNumber", "pageSize", "messageIdThreshold"})
    public ClientFuture<PageTextMessagesResponse> pageTextMessages(Integer pageNumber, Integer pageSize, String messageIdThreshold);

    /**
     * Update the last text message id read by the user
     *
     * @param user The platform address of the person who is reporting the last
     * message read. If not specified, the actor address will be used.
     * @param textMessageId The platform id of the TextMessage to be updated
     **/
    @Command(value="txtmsg:ReportUserLastMessageRead", parameters={"user", "textMessageId"})
    public ClientFuture<ReportUserLastMessageReadResponse> reportUserLastMessageRead(String user, String textMessageId);

    /**
     * Translate a text message from the session
     *
     * @param textMessageId The platform id of the TextMessage to be updated
     * @param targetLanguage Language code. If null, the actor&#x27;s language
     * setting will be used.
     **/
    @Command(value="txtmsg:TranslateTextMessage", parameters={"textMessageId", "targetLanguage"})
    public ClientFuture<TranslateTextMessageResponse> translateTextMessage(String textMessageId, String targetLanguage);

    /**
     *
     * @param textMessageId The platform id of the TextMessage to be updated
     * @param textContent The text content of the TextMessage
     **/
    @Command(value="txtmsg:UpdateTextMessage", parameters={"textMessageId", "textContent"})
    public ClientFuture<UpdateTextMessageResponse> updateTextMessage(String textMessageId, String textContent);

    /**
     * Update user texting status to let others to know
     *
     * @param user The platform address of the person who is reporting the
     * status. If not specified, the actor address will be used.
     * @param status User texting status
     **/
    @Command(value="txtmsg:UpdateUserTextingStatus", parameters={"user", "status"})
    public ClientFuture<UpdateUserTextingStatusResponse> updateUserTextingStatus(String user, String status);


    /**
     * Built once, when the interface is initialized, by chaining the Definitions builders:
     * attributes first, then methods with their parameters and return values, then events, and a
     * final build(). It restates as data what the annotations and nested classes express in code,
     * so a new command needs an interface method, request and response classes, an addMethod entry
     * and a matching *Response addEvent entry. Return values listed on a method reappear as
     * parameters of its *Response event; PageTextMessages returns totalCount and textMessages, and
     * txtmsg:PageTextMessagesResponse declares the same two. Enum parameters give an enum<...>
     * type string plus one addEnumValue per value, and both must list the same values.
     */
    public static final CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
            .withName("TextMessageSession")
            .withNamespace("txtmsg")
            .withDescription("A model of an TextMessageSession entity.")
            .withVersion("1.0")
            .addAttribute(Definitions.attributeBuilder()
                    .withName("txtmsg:organizationId")
                    .withDescription("The ID of the Organization that this TextMessageSession is associated with.")
                    .withType("string")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("txtmsg:creator")
                    .withDescription("The platform address of the creator entity.  This could be a person or external server or any other platform client enabled entity")
                    .withType("string")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("txtmsg:associatedEntities")
                    .withDescription("The list of entity addresses with which the text session is associated.")
                    .withType("list<string>")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("txtmsg:name")
                    .withDescription("Name of the text message session")
                    .withType("string")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:ReportUserLastMessageRead")
                    .withDescription("Update the last text message id read by the user")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("user")
                            .withDescription("The platform address of the person who is reporting the last message read. If not specified, the actor address will be used.")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessageId")
                            .withDescription("The platform id of the TextMessage to be updated")
                            .withType("string")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:GetUserLastMessageRead")
                    .withDescription("Get the last text message id read by the user")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("user")
                            .withDescription("The platform address of the person. If not specified, the actor address will be used.")
                            .withType("string")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("textMessageId")
                            .withDescription("The platform id of the TextMessage to last read by the user")
                            .withType("string")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:Delete")
                    .withDescription("Delete the TextMessageSession along with its text messages.")
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:AddTextMessage")
                    .withDescription("Add a new text message to the session")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("creator")
                            .withDescription("The platform address of the author for the TextMessage. If not specified, the actor address will be used.")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textContent")
                            .withDescription("The text content of the TextMessage")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("attachments")
                            .withDescription("List of attachments for a text message")
                            .withType("list<FileData>")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("textMessage")
                            .withDescription("Return the newly added TextMessageDescriptor object.")
                            .withType("TextMessageDescriptor")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:UpdateTextMessage")
                    .withDescription("Update an existing text message in the session")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessageId")
                            .withDescription("The platform id of the TextMessage to be updated")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textContent")
                            .withDescription("The text content of the TextMessage")
                            .withType("string")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("textMessage")
                            .withDescription("Return the updated TextMessageDescriptor object.")
                            .withType("TextMessageDescriptor")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:DeleteTextMessage")
                    .withDescription("Delete a text message from the session")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessageId")
                            .withDescription("The platform id of the TextMessage to be updated")
                            .withType("string")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:PageTextMessages")
                    .withDescription("Enumerate the TextMessage objects in reverse chronological order of the texts")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("pageNumber")
                            .withDescription("The page number to retrieve. When not specified, 0 will be used.")
                            .withType("int")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("pageSize")
                            .withDescription("The size (in number of Person entities) to retrieve. When not specified, 10 will be used.")
                            .withType("int")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("messageIdThreshold")
                            .withDescription("If not null, this should be a timeuuid of the last read TextMessage&#x27;s messageId.  Only messages created later than the value should be returned.")
                            .withType("string")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("totalCount")
                            .withDescription("The total number of Person entities defined in the given organization. Divide this by the pageSize to determine the number of pages available.")
                            .withType("long")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("textMessages")
                            .withDescription("An array of TextMessageDescriptor objects representing the requested page.")
                            .withType("list<TextMessageDescriptor>")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:UpdateUserTextingStatus")
                    .withDescription("Update user texting status to let others to know")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("user")
                            .withDescription("The platform address of the person who is reporting the status. If not specified, the actor address will be used.")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("status")
                            .withDescription("User texting status")
                            .withType("enum<TYPING,NOT_TYPING>")
                            .addEnumValue("TYPING")
                            .addEnumValue("NOT_TYPING")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("txtmsg:TranslateTextMessage")
                    .withDescription("Translate a text message from the session")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessageId")
                            .withDescription("The platform id of the TextMessage to be updated")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("targetLanguage")
                            .withDescription("Language code. If null, the actor&#x27;s language setting will be used.")
                            .withType("enum<AF_ZA,AM_ET,AR_AE,AR_BH,AR_DZ,AR_EG,AR_IL,AR_IQ,AR_JO,AR_KW,AR_LB,AR_LY,AR_MA,AR_OM,AR_PS,AR_QA,AR_SA,AR_SY,AR_TN,AR_YE,AZ_AZ,BG_BG,BN_IN,BS_BA,CA_ES,CS_CZ,CY_GB,DA_DK,DE_AT,DE_CH,DE_DE,EL_GR,EN_AU,EN_CA,EN_GB,EN_GH,EN_HK,EN_IE,EN_IN,EN_KE,EN_NG,EN_NZ,EN_PH,EN_SG,EN_TZ,EN_US,EN_ZA,ES_AR,ES_BO,ES_CL,ES_CO,ES_CR,ES_CU,ES_DO,ES_EC,ES_ES,ES_GQ,ES_GT,ES_HN,ES_MX,ES_NI,ES_PA,ES_PE,ES_PR,ES_PY,ES_SV,ES_US,ES_UY,ES_VE,ET_EE,EU_ES,FA_IR,FI_FI,FIL_PH,FR_BE,FR_CA,FR_CH,FR_FR,GA_IE,GL_ES,GU_IN,HE_IL,HI_IN,HR_HR,HU_HU,HY_AM,ID_ID,IS_IS,IT_CH,IT_IT,JA_JP,JV_ID,KA_GE,KK_KZ,KM_KH,KN_IN,KO_KR,LO_LA,LT_LT,LV_LV,MK_MK,ML_IN,MN_MN,MR_IN,MS_MY,MT_MT,MY_MM,NB_NO,NE_NP,NL_BE,NL_NL,PL_PL,PS_AF,PT_BR,PT_PT,RO_RO,RU_RU,SI_LK,SK_SK,SL_SI,SO_SO,SQ_AL,SR_RS,SV_SE,SW_KE,SW_TZ,TA_IN,TE_IN,TH_TH,TR_TR,UK_UA,UZ_UZ,VI_VN,WUU_CN,YUE_CN,ZH_CN,ZH_CN_SHANDONG,ZH_CN_SICHUAN,ZH_HK,ZH_TW,ZU_ZA>")
                            .addEnumValue("AF_ZA")
                            .addEnumValue("AM_ET")
                            .addEnumValue("AR_AE")
                            .addEnumValue("AR_BH")
                            .addEnumValue("AR_DZ")
                            .addEnumValue("AR_EG")
                            .addEnumValue("AR_IL")
                            .addEnumValue("AR_IQ")
                            .addEnumValue("AR_JO")
                            .addEnumValue("AR_KW")
                            .addEnumValue("AR_LB")
                            .addEnumValue("AR_LY")
                            .addEnumValue("AR_MA")
                            .addEnumValue("AR_OM")
                            .addEnumValue("AR_PS")
                            .addEnumValue("AR_QA")
                            .addEnumValue("AR_SA")
                            .addEnumValue("AR_SY")
                            .addEnumValue("AR_TN")
                            .addEnumValue("AR_YE")
                            .addEnumValue("AZ_AZ")
                            .addEnumValue("BG_BG")
                            .addEnumValue("BN_IN")
                            .addEnumValue("BS_BA")
                            .addEnumValue("CA_ES")
                            .addEnumValue("CS_CZ")
                            .addEnumValue("CY_GB")
                            .addEnumValue("DA_DK")
                            .addEnumValue("DE_AT")
                            .addEnumValue("DE_CH")
                            .addEnumValue("DE_DE")
                            .addEnumValue("EL_GR")
                            .addEnumValue("EN_AU")
                            .addEnumValue("EN_CA")
                            .addEnumValue("EN_GB")
                            .addEnumValue("EN_GH")
                            .addEnumValue("EN_HK")
                            .addEnumValue("EN_IE")
                            .addEnumValue("EN_IN")
                            .addEnumValue("EN_KE")
                            .addEnumValue("EN_NG")
                            .addEnumValue("EN_NZ")
                            .addEnumValue("EN_PH")
                            .addEnumValue("EN_SG")
                            .addEnumValue("EN_TZ")
                            .addEnumValue("EN_US")
                            .addEnumValue("EN_ZA")
                            .addEnumValue("ES_AR")
                            .addEnumValue("ES_BO")
                            .addEnumValue("ES_CL")
                            .addEnumValue("ES_CO")
                            .addEnumValue("ES_CR")
                            .addEnumValue("ES_CU")
                            .addEnumValue("ES_DO")
                            .addEnumValue("ES_EC")
                            .addEnumValue("ES_ES")
                            .addEnumValue("ES_GQ")
                            .addEnumValue("ES_GT")
                            .addEnumValue("ES_HN")
                            .addEnumValue("ES_MX")
                            .addEnumValue("ES_NI")
                            .addEnumValue("ES_PA")
                            .addEnumValue("ES_PE")
                            .addEnumValue("ES_PR")
                            .addEnumValue("ES_PY")
                            .addEnumValue("ES_SV")
                            .addEnumValue("ES_US")
                            .addEnumValue("ES_UY")
                            .addEnumValue("ES_VE")
                            .addEnumValue("ET_EE")
                            .addEnumValue("EU_ES")
                            .addEnumValue("FA_IR")
                            .addEnumValue("FI_FI")
                            .addEnumValue("FIL_PH")
                            .addEnumValue("FR_BE")
                            .addEnumValue("FR_CA")
                            .addEnumValue("FR_CH")
                            .addEnumValue("FR_FR")
                            .addEnumValue("GA_IE")
                            .addEnumValue("GL_ES")
                            .addEnumValue("GU_IN")
                            .addEnumValue("HE_IL")
                            .addEnumValue("HI_IN")
                            .addEnumValue("HR_HR")
                            .addEnumValue("HU_HU")
                            .addEnumValue("HY_AM")
                            .addEnumValue("ID_ID")
                            .addEnumValue("IS_IS")
                            .addEnumValue("IT_CH")
                            .addEnumValue("IT_IT")
                            .addEnumValue("JA_JP")
                            .addEnumValue("JV_ID")
                            .addEnumValue("KA_GE")
                            .addEnumValue("KK_KZ")
                            .addEnumValue("KM_KH")
                            .addEnumValue("KN_IN")
                            .addEnumValue("KO_KR")
                            .addEnumValue("LO_LA")
                            .addEnumValue("LT_LT")
                            .addEnumValue("LV_LV")
                            .addEnumValue("MK_MK")
                            .addEnumValue("ML_IN")
                            .addEnumValue("MN_MN")
                            .addEnumValue("MR_IN")
                            .addEnumValue("MS_MY")
                            .addEnumValue("MT_MT")
                            .addEnumValue("MY_MM")
                            .addEnumValue("NB_NO")
                            .addEnumValue("NE_NP")
                            .addEnumValue("NL_BE")
                            .addEnumValue("NL_NL")
                            .addEnumValue("PL_PL")
                            .addEnumValue("PS_AF")
                            .addEnumValue("PT_BR")
                            .addEnumValue("PT_PT")
                            .addEnumValue("RO_RO")
                            .addEnumValue("RU_RU")
                            .addEnumValue("SI_LK")
                            .addEnumValue("SK_SK")
                            .addEnumValue("SL_SI")
                            .addEnumValue("SO_SO")
                            .addEnumValue("SQ_AL")
                            .addEnumValue("SR_RS")
                            .addEnumValue("SV_SE")
                            .addEnumValue("SW_KE")
                            .addEnumValue("SW_TZ")
                            .addEnumValue("TA_IN")
                            .addEnumValue("TE_IN")
                            .addEnumValue("TH_TH")
                            .addEnumValue("TR_TR")
                            .addEnumValue("UK_UA")
                            .addEnumValue("UZ_UZ")
                            .addEnumValue("VI_VN")
                            .addEnumValue("WUU_CN")
                            .addEnumValue("YUE_CN")
                            .addEnumValue("ZH_CN")
                            .addEnumValue("ZH_CN_SHANDONG")
                            .addEnumValue("ZH_CN_SICHUAN")
                            .addEnumValue("ZH_HK")
                            .addEnumValue("ZH_TW")
                            .addEnumValue("ZU_ZA")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("translationId")
                            .withDescription("The id used to match the future event which contains the translation result.")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:LastTextMessageReadUpdated")
                    .withDescription("Emitted when a TextMessage is updated.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("lastTextMessageReadId")
                            .withDescription("Last text message read Id.")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("user")
                            .withDescription("The platform address of the person.")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:TextMessageAdded")
                    .withDescription("Emitted when a new TextMessage is added to the session.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessage")
                            .withDescription("A new TextMessageDescriptor object.")
                            .withType("TextMessageDescriptor")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:TextMessageUpdated")
                    .withDescription("Emitted when a TextMessage is updated.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessage")
                            .withDescription("A new TextMessageDescriptor object.")
                            .withType("TextMessageDescriptor")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:TextMessageRemoved")
                    .withDescription("Emitted when a TextMessage is deleted by the author.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessage")
                            .withDescription("A deleted TextMessageDescriptor object.")
                            .withType("TextMessageDescriptor")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:UserTextingStatusUpdated")
                    .withDescription("Emitted when a user sends a UpdateUserTextingStatus.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("user")
                            .withDescription("The platform address of the person who reported the status")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("status")
                            .withDescription("User texting status")
                            .withType("enum<TYPING,NOT_TYPING>")
                            .addEnumValue("TYPING")
                            .addEnumValue("NOT_TYPING")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:ParticipantsAdded")
                    .withDescription("Emitted when new participants are added to the session.  Currently this happens when: 1. The chat session is created for a Channel, and participants are added to the Channel.  2. The chat session is created for Person/PersonGroup, and users are added to the PersonGroup.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("participants")
                            .withDescription("A list of new participants&#x27; addresses.")
                            .withType("list<string>")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("sessionInfo")
                            .withDescription("TextMessageSessionInfo objects includes TextMessageSession, creator, and last TextMessage.")
                            .withType("TextMessageSessionInfo")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("associatedEntityAddress")
                            .withDescription("The associated entity address the participants are associated.  For a text session created a channel and when a person is added to the channel, this event will emitted with the Channel address as the associatedEntityAddress value;  For text session created for Person or PersonGroup and when a user is added to the PersonGroup, the event will be emitted with the PersonGroup address as the associatedEntityAddress value.")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:ParticipantsRemoved")
                    .withDescription("Emitted when participants are removed from the session.  Currently this happens when: 1. The chat session is created for a channel, and participants are removed from the channel.  2. The chat session is created for Person/PersonGroup, and users are removed from the PersonGroup.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("participants")
                            .withDescription("A list of removed participants&#x27; addresses.")
                            .withType("list<string>")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("associatedEntityAddress")
                            .withDescription("The associated entity address the participants are associated.  For a text session created a channel and when a person is removed from the channel, this event will emitted with the Channel address as the associatedEntityAddress value;  For text session created for Person or PersonGroup and when a user is removed from the PersonGroup, the event will be emitted with the PersonGroup address as the associatedEntityAddress value.")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:ReportUserLastMessageReadResponse")
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:GetUserLastMessageReadResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessageId")
                            .withDescription("The platform id of the TextMessage to last read by the user")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:DeleteResponse")
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:AddTextMessageResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessage")
                            .withDescription("Return the newly added TextMessageDescriptor object.")
                            .withType("TextMessageDescriptor")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:UpdateTextMessageResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessage")
                            .withDescription("Return the updated TextMessageDescriptor object.")
                            .withType("TextMessageDescriptor")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:DeleteTextMessageResponse")
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:PageTextMessagesResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("totalCount")
                            .withDescription("The total number of Person entities defined in the given organization. Divide this by the pageSize to determine the number of pages available.")
                            .withType("long")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("textMessages")
                            .withDescription("An array of TextMessageDescriptor objects representing the requested page.")
                            .withType("list<TextMessageDescriptor>")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:UpdateUserTextingStatusResponse")
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("txtmsg:TranslateTextMessageResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("translationId")
                            .withDescription("The id used to match the future event which contains the translation result.")
                            .withType("string")
                            .build())
                    .build())
            .build();

    public class AddTextMessageRequest extends ClientRequest {
        /**
         * Holds the same string as CMD_ADDTEXTMESSAGE and the value passed to setCommand in the
         * constructor; the three are separate literals and have to agree.
         */
        public static final String NAME = "txtmsg:AddTextMessage";

        /**
         * Parsed once, when the class is initialized, from the same type strings used for these
         * parameters in DEFINITION; list<FileData> corresponds to the List of Map shape that
         * getAttachments and setAttachments use on the Java side.
         */
        public static final AttributeType TYPE_ATTACHMENTS = AttributeTypes.parse("list<FileData>");
        public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
        public static final AttributeType TYPE_TEXTCONTENT = AttributeTypes.parse("string");

        public static final String ATTR_ATTACHMENTS = "attachments";
        public static final String ATTR_CREATOR = "creator";
        public static final String ATTR_TEXTCONTENT = "textContent";
        /**
         * Upper bound of 1024 declared for textContent. setTextContent stores a string of any
         * length, so a caller who wants the bound applied has to compare against this value before
         * sending. UpdateTextMessageRequest declares the same bound separately.
         */
        public static final int ATTR_TEXTCONTENT_MAX = 1024;

        public static final int SINCE_API = 5;

        /**
         * Setting the command name here is what binds an otherwise empty request to
         * txtmsg:AddTextMessage; the setters only add attributes and never change the command.
         */
        public AddTextMessageRequest() {
            setCommand("txtmsg:AddTextMessage");
        }

        /**
         * List of attachments for a text message
         **/
        @SuppressWarnings("unchecked")
        public List<Map<String,Object>> getAttachments() {
            // Unchecked cast of whatever is stored under attachments. A null passes through the
            // cast as null, and a stored value that is not a List fails here with
            // ClassCastException. Because of erasure, elements that are not maps are not caught
            // here; they only fail later, when one is used as a Map.
            return (List<Map<String,Object>>)getAttribute(ATTR_ATTACHMENTS);
        }

        /**
         * The platform address of the author for the TextMessage. If not
         * specified, the actor address will be used.
         **/
        public String getCreator() {
            // Casts the stored value to String, so a value of any other type under creator fails
            // here with ClassCastException instead of being converted.
            return (String)getAttribute(ATTR_CREATOR);
        }

        /**
         * The text content of the TextMessage
         **/
        public String getTextContent() {
            // No length check on reading either: content longer than ATTR_TEXTCONTENT_MAX comes
            // back exactly as it was stored.
            return (String)getAttribute(ATTR_TEXTCONTENT);
        }

        /**
         * List of attachments for a text message
         **/
        public void setAttachments(List<Map<String,Object>> attachments) {
            // Each map should hold the fields of one FileData entry, matching the list<FileData>
            // type declared in DEFINITION; neither the keys nor the values inside the maps are
            // checked here.
            setAttribute(ATTR_ATTACHMENTS, attachments);
        }

        /**
         * The platform address of the author for the TextMessage. If not
         * specified, the actor address will be used.
         **/
        public void setCreator(String creator) {
            // No format check is made on the address: whatever string is given is stored as the
            // author, including an empty one.
            setAttribute(ATTR_CREATOR, creator);
        }

        /**
         * The text content of the TextMessage
         **/
        public void setTextContent(String textContent) {
            // Stores the string as given, with no comparison against ATTR_TEXTCONTENT_MAX.
            setAttribute(ATTR_TEXTCONTENT, textContent);
        }


    }

    /**
     * Reply to txtmsg:AddTextMessage, carrying the new message as a TextMessageDescriptor map
     * under textMessage. Unlike the notification event classes further down, its constructors take
     * the event type from the caller, so an instance keeps whatever type string it was built with
     * instead of forcing NAME.
     */
    public class AddTextMessageResponse extends ClientEvent {
        public static final String NAME = "txtmsg:AddTextMessageResponse";

        /**
         * Parsed from the structured type name TextMessageDescriptor; on the Java side a value of
         * that type is read as a Map from field names to values.
         */
        public static final AttributeType TYPE_TEXTMESSAGE = AttributeTypes.parse("TextMessageDescriptor");

        public static final String ATTR_TEXTMESSAGE = "textMessage";

        /**
         * Builds the response with a caller-chosen type and source address and no attribute map
         * supplied.
         */
        public AddTextMessageResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        /**
         * Hands the caller's map to ClientEvent without copying it here, in contrast to the
         * constructor below, which copies the attributes first.
         */
        public AddTextMessageResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Rewraps a generic ClientEvent as this type, keeping its type and source address and
         * putting its attributes into a new HashMap. The copy is shallow, so adding or removing
         * keys on one event does not affect the other, but nested maps and lists stay shared. A
         * null from getAttributes would make the HashMap constructor throw NullPointerException,
         * and the type is never checked against NAME.
         */
        public AddTextMessageResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * Return the newly added TextMessageDescriptor object.
         **/
        @SuppressWarnings("unchecked")
        public Map<String,Object> getTextMessage() {
            // Returns the descriptor map stored under textMessage. The cast only checks that the
            // value is a Map; wrong key or value types surface later, when entries are read.
            return (Map<String,Object>)getAttribute(ATTR_TEXTMESSAGE);
        }

    }

    /**
     * Request for txtmsg:Delete with no parameters: the setCommand call in its constructor is its
     * entire content.
     */
    public class DeleteRequest extends ClientRequest {
        public static final String NAME = "txtmsg:Delete";

        public static final int SINCE_API = 5;

        /**
         * Only sets the command name; the class has no setters, so nothing else can be attached
         * through it.
         */
        public DeleteRequest() {
            setCommand("txtmsg:Delete");
        }

    }

    /**
     * Reply to txtmsg:Delete. It declares no attribute keys or getters, and its three constructors
     * follow the same pattern as the other response classes.
     */
    public class DeleteResponse extends ClientEvent {
        public static final String NAME = "txtmsg:DeleteResponse";

        public DeleteResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        /**
         * Passes the caller's map on without a local copy, as in AddTextMessageResponse.
         */
        public DeleteResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Same shallow-copy rewrap as the other response classes: the source event's type is kept,
         * not replaced by NAME.
         */
        public DeleteResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


    }

    /**
     * Delete a text message from the session
     *
     */
    public class DeleteTextMessageRequest extends ClientRequest {
        /**
         * Command for removing a single message; textMessageId is its only parameter.
         */
        public static final String NAME = "txtmsg:DeleteTextMessage";

        public static final AttributeType TYPE_TEXTMESSAGEID = AttributeTypes.parse("string");

        /**
         * Key for the id of the message to remove; it is the only attribute the request carries
         * besides its command name.
         */
        public static final String ATTR_TEXTMESSAGEID = "textMessageId";

        public static final int SINCE_API = 5;

        public DeleteTextMessageRequest() {
            setCommand("txtmsg:DeleteTextMessage");
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public String getTextMessageId() {
            return (String)getAttribute(ATTR_TEXTMESSAGEID);
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public void setTextMessageId(String textMessageId) {
            // A request on which this is never called, or called with null, holds no usable
            // message id; nothing in this class rejects it before sending.
            setAttribute(ATTR_TEXTMESSAGEID, textMessageId);
        }


    }

    /**
     * Empty reply to txtmsg:DeleteTextMessage. The removed descriptor is not in it; it travels in
     * TextMessageRemovedEvent under the key textMessage.
     */
    public class DeleteTextMessageResponse extends ClientEvent {
        public static final String NAME = "txtmsg:DeleteTextMessageResponse";

        /**
         * Creates the reply with a caller-chosen type; since there are no getters, the type and
         * source address are all that can be read through this class.
         */
        public DeleteTextMessageResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        public DeleteTextMessageResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Shallow-copies the attributes of the wrapped event even though this class reads none of
         * them, so any keys the source carried still travel with the copy.
         */
        public DeleteTextMessageResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


    }

    /**
     * Request that reads a user's last-read marker. Its one optional user attribute selects whose
     * marker is read, and the reply is GetUserLastMessageReadResponse.
     */
    public class GetUserLastMessageReadRequest extends ClientRequest {
        public static final String NAME = "txtmsg:GetUserLastMessageRead";

        /**
         * The user is typed as a plain string holding a platform address; no address format is
         * enforced here.
         */
        public static final AttributeType TYPE_USER = AttributeTypes.parse("string");

        public static final String ATTR_USER = "user";

        public static final int SINCE_API = 10;

        /**
         * Fixes the command name; a request sent without calling setUser carries only the command.
         */
        public GetUserLastMessageReadRequest() {
            setCommand("txtmsg:GetUserLastMessageRead");
        }

        /**
         * The platform address of the person. If not specified, the actor
         * address will be used.
         **/
        public String getUser() {
            return (String)getAttribute(ATTR_USER);
        }

        /**
         * The platform address of the person. If not specified, the actor
         * address will be used.
         **/
        public void setUser(String user) {
            // Storing null here is not the same as never calling the setter if setAttribute keeps
            // null entries; to fall back to the actor address, the safer choice is not to call it.
            setAttribute(ATTR_USER, user);
        }


    }

    /**
     * Carries the marker that ReportUserLastMessageRead writes, and getTextMessageId returns the
     * stored id as a String.
     */
    public class GetUserLastMessageReadResponse extends ClientEvent {
        public static final String NAME = "txtmsg:GetUserLastMessageReadResponse";

        /**
         * The marker is declared as a plain string rather than a TextMessageDescriptor, so this
         * reply holds only the id and not the message content.
         */
        public static final AttributeType TYPE_TEXTMESSAGEID = AttributeTypes.parse("string");

        public static final String ATTR_TEXTMESSAGEID = "textMessageId";

        public GetUserLastMessageReadResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        public GetUserLastMessageReadResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Rewraps with the source event's type kept, so the getter below works on any event that
         * has a textMessageId key, whatever its type.
         */
        public GetUserLastMessageReadResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * The platform id of the TextMessage to last read by the user
         **/
        public String getTextMessageId() {
            // If no value is stored and getAttribute yields null, the cast returns null instead of
            // throwing, so callers must allow for a null id.
            return (String)getAttribute(ATTR_TEXTMESSAGEID);
        }

    }

    /**
     * Translate a text message from the session
     *
     */
    public class TranslateTextMessageRequest extends ClientRequest {
        /**
         * Command name for translation; the request carries the message id and an optional target
         * language code.
         */
        public static final String NAME = "txtmsg:TranslateTextMessage";

        /**
         * One constant per allowed targetLanguage value, each named TARGETLANGUAGE_ followed by
         * the value itself, for use with setTargetLanguage in place of a typed literal. The set
         * must match both TYPE_TARGETLANGUAGE below and the enum values in DEFINITION.
         */
        public static final String TARGETLANGUAGE_AF_ZA = "AF_ZA";
        public static final String TARGETLANGUAGE_AM_ET = "AM_ET";
        public static final String TARGETLANGUAGE_AR_AE = "AR_AE";
        public static final String TARGETLANGUAGE_AR_BH = "AR_BH";
        public static final String TARGETLANGUAGE_AR_DZ = "AR_DZ";
        public static final String TARGETLANGUAGE_AR_EG = "AR_EG";
        public static final String TARGETLANGUAGE_AR_IL = "AR_IL";
        public static final String TARGETLANGUAGE_AR_IQ = "AR_IQ";
        public static final String TARGETLANGUAGE_AR_JO = "AR_JO";
        public static final String TARGETLANGUAGE_AR_KW = "AR_KW";
        public static final String TARGETLANGUAGE_AR_LB = "AR_LB";
        public static final String TARGETLANGUAGE_AR_LY = "AR_LY";
        public static final String TARGETLANGUAGE_AR_MA = "AR_MA";
        public static final String TARGETLANGUAGE_AR_OM = "AR_OM";
        public static final String TARGETLANGUAGE_AR_PS = "AR_PS";
        public static final String TARGETLANGUAGE_AR_QA = "AR_QA";
        public static final String TARGETLANGUAGE_AR_SA = "AR_SA";
        public static final String TARGETLANGUAGE_AR_SY = "AR_SY";
        public static final String TARGETLANGUAGE_AR_TN = "AR_TN";
        public static final String TARGETLANGUAGE_AR_YE = "AR_YE";
        public static final String TARGETLANGUAGE_AZ_AZ = "AZ_AZ";
        public static final String TARGETLANGUAGE_BG_BG = "BG_BG";
        public static final String TARGETLANGUAGE_BN_IN = "BN_IN";
        public static final String TARGETLANGUAGE_BS_BA = "BS_BA";
        public static final String TARGETLANGUAGE_CA_ES = "CA_ES";
        public static final String TARGETLANGUAGE_CS_CZ = "CS_CZ";
        public static final String TARGETLANGUAGE_CY_GB = "CY_GB";
        public static final String TARGETLANGUAGE_DA_DK = "DA_DK";
        public static final String TARGETLANGUAGE_DE_AT = "DE_AT";
        public static final String TARGETLANGUAGE_DE_CH = "DE_CH";
        public static final String TARGETLANGUAGE_DE_DE = "DE_DE";
        public static final String TARGETLANGUAGE_EL_GR = "EL_GR";
        public static final String TARGETLANGUAGE_EN_AU = "EN_AU";
        public static final String TARGETLANGUAGE_EN_CA = "EN_CA";
        public static final String TARGETLANGUAGE_EN_GB = "EN_GB";
        public static final String TARGETLANGUAGE_EN_GH = "EN_GH";
        public static final String TARGETLANGUAGE_EN_HK = "EN_HK";
        public static final String TARGETLANGUAGE_EN_IE = "EN_IE";
        public static final String TARGETLANGUAGE_EN_IN = "EN_IN";
        public static final String TARGETLANGUAGE_EN_KE = "EN_KE";
        public static final String TARGETLANGUAGE_EN_NG = "EN_NG";
        public static final String TARGETLANGUAGE_EN_NZ = "EN_NZ";
        public static final String TARGETLANGUAGE_EN_PH = "EN_PH";
        public static final String TARGETLANGUAGE_EN_SG = "EN_SG";
        public static final String TARGETLANGUAGE_EN_TZ = "EN_TZ";
        public static final String TARGETLANGUAGE_EN_US = "EN_US";
        public static final String TARGETLANGUAGE_EN_ZA = "EN_ZA";
        public static final String TARGETLANGUAGE_ES_AR = "ES_AR";
        public static final String TARGETLANGUAGE_ES_BO = "ES_BO";
        public static final String TARGETLANGUAGE_ES_CL = "ES_CL";
        public static final String TARGETLANGUAGE_ES_CO = "ES_CO";
        public static final String TARGETLANGUAGE_ES_CR = "ES_CR";
        public static final String TARGETLANGUAGE_ES_CU = "ES_CU";
        public static final String TARGETLANGUAGE_ES_DO = "ES_DO";
        public static final String TARGETLANGUAGE_ES_EC = "ES_EC";
        public static final String TARGETLANGUAGE_ES_ES = "ES_ES";
        public static final String TARGETLANGUAGE_ES_GQ = "ES_GQ";
        public static final String TARGETLANGUAGE_ES_GT = "ES_GT";
        public static final String TARGETLANGUAGE_ES_HN = "ES_HN";
        public static final String TARGETLANGUAGE_ES_MX = "ES_MX";
        public static final String TARGETLANGUAGE_ES_NI = "ES_NI";
        public static final String TARGETLANGUAGE_ES_PA = "ES_PA";
        public static final String TARGETLANGUAGE_ES_PE = "ES_PE";
        public static final String TARGETLANGUAGE_ES_PR = "ES_PR";
        public static final String TARGETLANGUAGE_ES_PY = "ES_PY";
        public static final String TARGETLANGUAGE_ES_SV = "ES_SV";
        public static final String TARGETLANGUAGE_ES_US = "ES_US";
        public static final String TARGETLANGUAGE_ES_UY = "ES_UY";
        public static final String TARGETLANGUAGE_ES_VE = "ES_VE";
        public static final String TARGETLANGUAGE_ET_EE = "ET_EE";
        public static final String TARGETLANGUAGE_EU_ES = "EU_ES";
        public static final String TARGETLANGUAGE_FA_IR = "FA_IR";
        public static final String TARGETLANGUAGE_FI_FI = "FI_FI";
        /**
         * FIL_PH, like WUU_CN and YUE_CN below, has a three-letter first part; it is compared as
         * one whole string, like every other value.
         */
        public static final String TARGETLANGUAGE_FIL_PH = "FIL_PH";
        public static final String TARGETLANGUAGE_FR_BE = "FR_BE";
        public static final String TARGETLANGUAGE_FR_CA = "FR_CA";
        public static final String TARGETLANGUAGE_FR_CH = "FR_CH";
        public static final String TARGETLANGUAGE_FR_FR = "FR_FR";
        public static final String TARGETLANGUAGE_GA_IE = "GA_IE";
        public static final String TARGETLANGUAGE_GL_ES = "GL_ES";
        public static final String TARGETLANGUAGE_GU_IN = "GU_IN";
        public static final String TARGETLANGUAGE_HE_IL = "HE_IL";
        public static final String TARGETLANGUAGE_HI_IN = "HI_IN";
        public static final String TARGETLANGUAGE_HR_HR = "HR_HR";
        public static final String TARGETLANGUAGE_HU_HU = "HU_HU";
        public static final String TARGETLANGUAGE_HY_AM = "HY_AM";
        public static final String TARGETLANGUAGE_ID_ID = "ID_ID";
        public static final String TARGETLANGUAGE_IS_IS = "IS_IS";
        public static final String TARGETLANGUAGE_IT_CH = "IT_CH";
        public static final String TARGETLANGUAGE_IT_IT = "IT_IT";
        public static final String TARGETLANGUAGE_JA_JP = "JA_JP";
        public static final String TARGETLANGUAGE_JV_ID = "JV_ID";
        public static final String TARGETLANGUAGE_KA_GE = "KA_GE";
        public static final String TARGETLANGUAGE_KK_KZ = "KK_KZ";
        public static final String TARGETLANGUAGE_KM_KH = "KM_KH";
        public static final String TARGETLANGUAGE_KN_IN = "KN_IN";
        public static final String TARGETLANGUAGE_KO_KR = "KO_KR";
        public static final String TARGETLANGUAGE_LO_LA = "LO_LA";
        public static final String TARGETLANGUAGE_LT_LT = "LT_LT";
        public static final String TARGETLANGUAGE_LV_LV = "LV_LV";
        public static final String TARGETLANGUAGE_MK_MK = "MK_MK";
        public static final String TARGETLANGUAGE_ML_IN = "ML_IN";
        public static final String TARGETLANGUAGE_MN_MN = "MN_MN";
        public static final String TARGETLANGUAGE_MR_IN = "MR_IN";
        public static final String TARGETLANGUAGE_MS_MY = "MS_MY";
        public static final String TARGETLANGUAGE_MT_MT = "MT_MT";
        public static final String TARGETLANGUAGE_MY_MM = "MY_MM";
        public static final String TARGETLANGUAGE_NB_NO = "NB_NO";
        public static final String TARGETLANGUAGE_NE_NP = "NE_NP";
        public static final String TARGETLANGUAGE_NL_BE = "NL_BE";
        public static final String TARGETLANGUAGE_NL_NL = "NL_NL";
        public static final String TARGETLANGUAGE_PL_PL = "PL_PL";
        public static final String TARGETLANGUAGE_PS_AF = "PS_AF";
        public static final String TARGETLANGUAGE_PT_BR = "PT_BR";
        public static final String TARGETLANGUAGE_PT_PT = "PT_PT";
        public static final String TARGETLANGUAGE_RO_RO = "RO_RO";
        public static final String TARGETLANGUAGE_RU_RU = "RU_RU";
        public static final String TARGETLANGUAGE_SI_LK = "SI_LK";
        public static final String TARGETLANGUAGE_SK_SK = "SK_SK";
        public static final String TARGETLANGUAGE_SL_SI = "SL_SI";
        public static final String TARGETLANGUAGE_SO_SO = "SO_SO";
        public static final String TARGETLANGUAGE_SQ_AL = "SQ_AL";
        public static final String TARGETLANGUAGE_SR_RS = "SR_RS";
        public static final String TARGETLANGUAGE_SV_SE = "SV_SE";
        public static final String TARGETLANGUAGE_SW_KE = "SW_KE";
        public static final String TARGETLANGUAGE_SW_TZ = "SW_TZ";
        public static final String TARGETLANGUAGE_TA_IN = "TA_IN";
        public static final String TARGETLANGUAGE_TE_IN = "TE_IN";
        public static final String TARGETLANGUAGE_TH_TH = "TH_TH";
        public static final String TARGETLANGUAGE_TR_TR = "TR_TR";
        public static final String TARGETLANGUAGE_UK_UA = "UK_UA";
        public static final String TARGETLANGUAGE_UZ_UZ = "UZ_UZ";
        public static final String TARGETLANGUAGE_VI_VN = "VI_VN";
        public static final String TARGETLANGUAGE_WUU_CN = "WUU_CN";
        public static final String TARGETLANGUAGE_YUE_CN = "YUE_CN";
        public static final String TARGETLANGUAGE_ZH_CN = "ZH_CN";
        /**
         * The two ZH_CN_ values have three parts, but each is still one enum value and must be
         * passed whole, not split on the underscores.
         */
        public static final String TARGETLANGUAGE_ZH_CN_SHANDONG = "ZH_CN_SHANDONG";
        public static final String TARGETLANGUAGE_ZH_CN_SICHUAN = "ZH_CN_SICHUAN";
        public static final String TARGETLANGUAGE_ZH_HK = "ZH_HK";
        public static final String TARGETLANGUAGE_ZH_TW = "ZH_TW";
        public static final String TARGETLANGUAGE_ZU_ZA = "ZU_ZA";

        /**
         * Plain string type for the message id, as for the other commands that take one.
         */
        public static final AttributeType TYPE_TEXTMESSAGEID = AttributeTypes.parse("string");
        /**
         * Builds the enum type from the same values as the constants above. Keep this list, the
         * constants and the DEFINITION entry in step when a code is added or removed, or a value
         * could be valid in one place and not in another. Arrays.asList returns a fixed-size list,
         * so the value set cannot grow after it is created.
         */
        public static final AttributeType TYPE_TARGETLANGUAGE = AttributeTypes.enumOf(Arrays.asList(
                "AF_ZA", "AM_ET", "AR_AE", "AR_BH", "AR_DZ", "AR_EG", "AR_IL", "AR_IQ", "AR_JO", "AR_KW", "AR_LB",
                "AR_LY", "AR_MA", "AR_OM", "AR_PS", "AR_QA", "AR_SA", "AR_SY", "AR_TN", "AR_YE", "AZ_AZ", "BG_BG",
                "BN_IN", "BS_BA", "CA_ES", "CS_CZ", "CY_GB", "DA_DK", "DE_AT", "DE_CH", "DE_DE", "EL_GR", "EN_AU",
                "EN_CA", "EN_GB", "EN_GH", "EN_HK", "EN_IE", "EN_IN", "EN_KE", "EN_NG", "EN_NZ", "EN_PH", "EN_SG",
                "EN_TZ", "EN_US", "EN_ZA", "ES_AR", "ES_BO", "ES_CL", "ES_CO", "ES_CR", "ES_CU", "ES_DO", "ES_EC",
                "ES_ES", "ES_GQ", "ES_GT", "ES_HN", "ES_MX", "ES_NI", "ES_PA", "ES_PE", "ES_PR", "ES_PY", "ES_SV",
                "ES_US", "ES_UY", "ES_VE", "ET_EE", "EU_ES", "FA_IR", "FI_FI", "FIL_PH", "FR_BE", "FR_CA", "FR_CH",
                "FR_FR", "GA_IE", "GL_ES", "GU_IN", "HE_IL", "HI_IN", "HR_HR", "HU_HU", "HY_AM", "ID_ID", "IS_IS",
                "IT_CH", "IT_IT", "JA_JP", "JV_ID", "KA_GE", "KK_KZ", "KM_KH", "KN_IN", "KO_KR", "LO_LA", "LT_LT",
                "LV_LV", "MK_MK", "ML_IN", "MN_MN", "MR_IN", "MS_MY", "MT_MT", "MY_MM", "NB_NO", "NE_NP", "NL_BE",
                "NL_NL", "PL_PL", "PS_AF", "PT_BR", "PT_PT", "RO_RO", "RU_RU", "SI_LK", "SK_SK", "SL_SI", "SO_SO",
                "SQ_AL", "SR_RS", "SV_SE", "SW_KE", "SW_TZ", "TA_IN", "TE_IN", "TH_TH", "TR_TR", "UK_UA", "UZ_UZ",
                "VI_VN", "WUU_CN", "YUE_CN", "ZH_CN", "ZH_CN_SHANDONG", "ZH_CN_SICHUAN", "ZH_HK", "ZH_TW", "ZU_ZA"));

        public static final String ATTR_TEXTMESSAGEID = "textMessageId";
        public static final String ATTR_TARGETLANGUAGE = "targetLanguage";

        public static final int SINCE_API = 16;

        /**
         * Fixes the command name; both attributes are filled in afterwards through the setters.
         */
        public TranslateTextMessageRequest() {
            setCommand("txtmsg:TranslateTextMessage");
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public String getTextMessageId() {
            return (String)getAttribute(ATTR_TEXTMESSAGEID);
        }

        /**
         * Language code. If null, the actor&#x27;s language setting will be
         * used.
         **/
        public String getTargetLanguage() {
            // Returns the stored code as a String, such as EN_US; it is not turned into an enum or
            // a java.util.Locale.
            return (String)getAttribute(ATTR_TARGETLANGUAGE);
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public void setTextMessageId(String textMessageId) {
            // Identifies the message to translate; the request itself does not hold the message
            // text.
            setAttribute(ATTR_TEXTMESSAGEID, textMessageId);
        }

        /**
         * Language code. If null, the actor&#x27;s language setting will be
         * used.
         **/
        public void setTargetLanguage(String targetLanguage) {
            // Takes a raw String, so a value outside TYPE_TARGETLANGUAGE, for example a lowercase
            // en_us, is stored unchanged; only the exact upper-case forms listed above are
            // declared valid.
            setAttribute(ATTR_TARGETLANGUAGE, targetLanguage);
        }


    }

    /**
     * Reply to txtmsg:TranslateTextMessage that holds only translationId. The translated text is
     * not part of this reply; per its description, a later event carrying the result is matched to
     * this id.
     */
    public class TranslateTextMessageResponse extends ClientEvent {
        public static final String NAME = "txtmsg:TranslateTextMessageResponse";

        public static final AttributeType TYPE_TRANSLATIONID = AttributeTypes.parse("string");

        public static final String ATTR_TRANSLATIONID = "translationId";

        /**
         * Same constructor pattern as the other responses: the type is taken as given, not fixed
         * to NAME.
         */
        public TranslateTextMessageResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        public TranslateTextMessageResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Keeps the source event's type and copies its attributes into a new HashMap, so the
         * translationId survives the rewrap.
         */
        public TranslateTextMessageResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * The id used to match the future event which contains the translation
         * result.
         **/
        public String getTranslationId() {
            // Keep the returned id to compare against later events; a null leaves nothing to match
            // a result against.
            return (String)getAttribute(ATTR_TRANSLATIONID);
        }

    }

    /**
     * Update the last text message id read by the user
     *
     */
    public class ReportUserLastMessageReadRequest extends ClientRequest {
        /**
         * Writes the per-user read marker that GetUserLastMessageReadRequest reads back. Neither
         * the constructor nor the setters require user or textMessageId, so a request can be sent
         * with either one missing.
         */
        public static final String NAME = "txtmsg:ReportUserLastMessageRead";

        public static final AttributeType TYPE_USER = AttributeTypes.parse("string");
        public static final AttributeType TYPE_TEXTMESSAGEID = AttributeTypes.parse("string");

        /**
         * Same short keys as the matching get request and response classes, user and
         * textMessageId, kept as separate literals in each class.
         */
        public static final String ATTR_USER = "user";
        public static final String ATTR_TEXTMESSAGEID = "textMessageId";

        public static final int SINCE_API = 10;

        /**
         * Fixes the command name; the user and the message id are added through the setters.
         */
        public ReportUserLastMessageReadRequest() {
            setCommand("txtmsg:ReportUserLastMessageRead");
        }

        /**
         * The platform address of the person who is reporting the last message
         * read. If not specified, the actor address will be used.
         **/
        public String getUser() {
            return (String)getAttribute(ATTR_USER);
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public String getTextMessageId() {
            return (String)getAttribute(ATTR_TEXTMESSAGEID);
        }

        /**
         * The platform address of the person who is reporting the last message
         * read. If not specified, the actor address will be used.
         **/
        public void setUser(String user) {
            // Leaving the user out selects the actor's own marker; setting it names another
            // person's marker instead.
            setAttribute(ATTR_USER, user);
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public void setTextMessageId(String textMessageId) {
            // Supplies the id to be stored as the user's last-read marker; per the DEFINITION
            // descriptions, GetUserLastMessageRead returns this id afterwards.
            setAttribute(ATTR_TEXTMESSAGEID, textMessageId);
        }


    }

    /**
     * Empty reply to txtmsg:ReportUserLastMessageRead. DEFINITION also declares
     * LastTextMessageReadUpdated, whose class below carries both the user and the id.
     */
    public class ReportUserLastMessageReadResponse extends ClientEvent {
        public static final String NAME = "txtmsg:ReportUserLastMessageReadResponse";

        public ReportUserLastMessageReadResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        public ReportUserLastMessageReadResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Rewraps with the original type kept, so the result's type matches the source event even
         * if that was not this kind of reply.
         */
        public ReportUserLastMessageReadResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


    }

    /**
     * Enumerate the TextMessage objects in reverse chronological order of the
     * texts
     *
     */
    public class PageTextMessagesRequest extends ClientRequest {
        /**
         * Command name for paging; the request's three attributes all have documented defaults or
         * may be left out.
         */
        public static final String NAME = "txtmsg:PageTextMessages";

        /**
         * Page numbers start at 0, which is also the default, so the first page is page 0, not
         * page 1.
         */
        public static final int ATTR_PAGENUMBER_MIN = 0;
        public static final int ATTR_PAGENUMBER_DEFAULT = 0;

        /**
         * At least one item per page, and 10 when pageSize is left unset. These bounds are
         * declared only as constants: setPageSize and setPageNumber store any Integer, including
         * zero or a negative number.
         */
        public static final int ATTR_PAGESIZE_MIN = 1;
        public static final int ATTR_PAGESIZE_DEFAULT = 10;

        public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
        public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
        /**
         * The threshold is typed as a plain string, so it is not parsed or checked as a UUID on
         * this side.
         */
        public static final AttributeType TYPE_MESSAGEIDTHRESHOLD = AttributeTypes.parse("string");

        public static final String ATTR_PAGENUMBER = "pageNumber";
        public static final String ATTR_PAGESIZE = "pageSize";
        public static final String ATTR_MESSAGEIDTHRESHOLD = "messageIdThreshold";

        public static final int SINCE_API = 5;

        /**
         * Only the command name is set, so a request sent without any setter relies on the
         * documented defaults of page 0 and size 10.
         */
        public PageTextMessagesRequest() {
            setCommand("txtmsg:PageTextMessages");
        }

        /**
         * The page number to retrieve. When not specified, 0 will be used.
         **/
        public Integer getPageNumber() {
            // Returns an Integer. If the stored value is null the cast gives null, and assigning
            // that to an int throws NullPointerException, so fall back to ATTR_PAGENUMBER_DEFAULT
            // in that case.
            return (Integer)getAttribute(ATTR_PAGENUMBER);
        }

        /**
         * The size (in number of Person entities) to retrieve. When not
         * specified, 10 will be used.
         **/
        public Integer getPageSize() {
            // Same null caution as getPageNumber; when this returns null, ATTR_PAGESIZE_DEFAULT of
            // 10 is the size that the documented default points to.
            return (Integer)getAttribute(ATTR_PAGESIZE);
        }

        /**
         * If not null, this should be a timeuuid of the last read TextMessage&#x27;s
         * messageId.  Only messages created later than the value should be
         * returned.
         **/
        public String getMessageIdThreshold() {
            // A null result means no threshold, which places no lower limit on the messages
            // returned.
            return (String)getAttribute(ATTR_MESSAGEIDTHRESHOLD);
        }

        /**
         * The page number to retrieve. When not specified, 0 will be used.
         **/
        public void setPageNumber(Integer pageNumber) {
            // Accepts null and values below ATTR_PAGENUMBER_MIN; neither is rejected here.
            setAttribute(ATTR_PAGENUMBER, pageNumber);
        }

        /**
         * The size (in number of Person entities) to retrieve. When not
         * specified, 10 will be used.
         **/
        public void setPageSize(Integer pageSize) {
            // Accepts 0 or a negative size even though ATTR_PAGESIZE_MIN is 1; compare against
            // that constant before sending if the bound matters.
            setAttribute(ATTR_PAGESIZE, pageSize);
        }

        /**
         * If not null, this should be a timeuuid of the last read TextMessage&#x27;s
         * messageId.  Only messages created later than the value should be
         * returned.
         **/
        public void setMessageIdThreshold(String messageIdThreshold) {
            // Pass the messageId of the last message already read to fetch only newer ones; pass
            // null, or skip this call, to fetch without that limit.
            setAttribute(ATTR_MESSAGEIDTHRESHOLD, messageIdThreshold);
        }


    }

    /**
     * Reply holding one page: totalCount counts the whole set, and textMessages holds only the
     * requested slice. To get the page count, divide and round up; with totalCount 25 and pageSize
     * 10, 25 / 10 is 2.5, so there are 3 pages numbered 0, 1 and 2. In integer arithmetic that is
     * (25 + 10 - 1) / 10 = 3.
     */
    public class PageTextMessagesResponse extends ClientEvent {
        public static final String NAME = "txtmsg:PageTextMessagesResponse";

        /**
         * totalCount is declared as long, so getTotalCount casts to Long. A value stored as an
         * Integer makes that cast throw ClassCastException; it is not widened.
         */
        public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
        public static final AttributeType TYPE_TEXTMESSAGES = AttributeTypes.parse("list<TextMessageDescriptor>");

        public static final String ATTR_TOTALCOUNT = "totalCount";
        /**
         * Per the PageTextMessages entry in DEFINITION, textMessages come in reverse chronological
         * order, newest first, so page 0 holds the most recent messages.
         */
        public static final String ATTR_TEXTMESSAGES = "textMessages";

        public PageTextMessagesResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        public PageTextMessagesResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Shallow copy of the attributes, so the list under textMessages is the same object in the
         * source event and in this one.
         */
        public PageTextMessagesResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * The total number of Person entities defined in the given
         * organization. Divide this by the pageSize to determine the number of
         * pages available.
         **/
        public Long getTotalCount() {
            // Divide by the pageSize sent in the request, not by the size of textMessages, because
            // the last page can be shorter; with 25 and size 10, page 2 holds only 5 entries.
            return (Long)getAttribute(ATTR_TOTALCOUNT);
        }

        /**
         * An array of TextMessageDescriptor objects representing the requested
         * page.
         **/
        @SuppressWarnings("unchecked")
        public List<Map<String,Object>> getTextMessages() {
            // Each element is one TextMessageDescriptor as a map. The cast checks only that the
            // value is a List, so an element of the wrong type fails only when it is read.
            return (List<Map<String,Object>>)getAttribute(ATTR_TEXTMESSAGES);
        }

    }

    /**
     * Update an existing text message in the session
     *
     */
    public class UpdateTextMessageRequest extends ClientRequest {
        /**
         * Replaces the content of an existing message chosen by textMessageId. It declares the
         * same 1024 bound on textContent as AddTextMessageRequest, again as a constant only.
         */
        public static final String NAME = "txtmsg:UpdateTextMessage";

        public static final AttributeType TYPE_TEXTMESSAGEID = AttributeTypes.parse("string");
        public static final AttributeType TYPE_TEXTCONTENT = AttributeTypes.parse("string");

        public static final String ATTR_TEXTMESSAGEID = "textMessageId";
        public static final String ATTR_TEXTCONTENT = "textContent";
        /**
         * Separate copy of the bound in AddTextMessageRequest; changing one constant does not
         * change the other.
         */
        public static final int ATTR_TEXTCONTENT_MAX = 1024;

        public static final int SINCE_API = 5;

        /**
         * Fixes the command name; both the id and the new content have to be set for the request
         * to name a message and its content.
         */
        public UpdateTextMessageRequest() {
            setCommand("txtmsg:UpdateTextMessage");
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public String getTextMessageId() {
            return (String)getAttribute(ATTR_TEXTMESSAGEID);
        }

        /**
         * The text content of the TextMessage
         **/
        public String getTextContent() {
            return (String)getAttribute(ATTR_TEXTCONTENT);
        }

        /**
         * The platform id of the TextMessage to be updated
         **/
        public void setTextMessageId(String textMessageId) {
            // The id selects the message to change; an id from another session is not detected
            // here.
            setAttribute(ATTR_TEXTMESSAGEID, textMessageId);
        }

        /**
         * The text content of the TextMessage
         **/
        public void setTextContent(String textContent) {
            // Stores the new content as given; a string longer than ATTR_TEXTCONTENT_MAX is
            // neither cut nor refused here.
            setAttribute(ATTR_TEXTCONTENT, textContent);
        }


    }

    /**
     * Reply carrying the updated descriptor. DEFINITION also declares TextMessageUpdated, whose
     * class below carries a descriptor under the same textMessage key.
     */
    public class UpdateTextMessageResponse extends ClientEvent {
        public static final String NAME = "txtmsg:UpdateTextMessageResponse";

        public static final AttributeType TYPE_TEXTMESSAGE = AttributeTypes.parse("TextMessageDescriptor");

        public static final String ATTR_TEXTMESSAGE = "textMessage";

        public UpdateTextMessageResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        public UpdateTextMessageResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Same type-preserving shallow copy as the other response classes.
         */
        public UpdateTextMessageResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * Return the updated TextMessageDescriptor object.
         **/
        @SuppressWarnings("unchecked")
        public Map<String,Object> getTextMessage() {
            // Returns the descriptor as a Map; only the outer attribute map was copied on rewrap,
            // so this map may be shared with the source event.
            return (Map<String,Object>)getAttribute(ATTR_TEXTMESSAGE);
        }

    }

    /**
     * Update user texting status to let others to know
     *
     */
    public class UpdateUserTextingStatusRequest extends ClientRequest {
        /**
         * Command name for reporting typing state; the request holds an optional user and a
         * status.
         */
        public static final String NAME = "txtmsg:UpdateUserTextingStatus";

        /**
         * The only two declared status values. Use these constants with setStatus; a string
         * outside them, such as a lowercase typing, is stored unchanged but falls outside
         * TYPE_STATUS.
         */
        public static final String STATUS_TYPING = "TYPING";
        public static final String STATUS_NOT_TYPING = "NOT_TYPING";

        public static final AttributeType TYPE_USER = AttributeTypes.parse("string");
        /**
         * Enum type over the same two values, in the same order as these constants and as the enum
         * in DEFINITION.
         */
        public static final AttributeType TYPE_STATUS = AttributeTypes.enumOf(Arrays.asList("TYPING", "NOT_TYPING"));

        public static final String ATTR_USER = "user";
        public static final String ATTR_STATUS = "status";

        public static final int SINCE_API = 5;

        /**
         * Fixes the command name; status has to be set through setStatus, since no default status
         * is declared.
         */
        public UpdateUserTextingStatusRequest() {
            setCommand("txtmsg:UpdateUserTextingStatus");
        }

        /**
         * The platform address of the person who is reporting the status. If
         * not specified, the actor address will be used.
         **/
        public String getUser() {
            return (String)getAttribute(ATTR_USER);
        }

        /**
         * User texting status
         **/
        public String getStatus() {
            return (String)getAttribute(ATTR_STATUS);
        }

        /**
         * The platform address of the person who is reporting the status. If
         * not specified, the actor address will be used.
         **/
        public void setUser(String user) {
            setAttribute(ATTR_USER, user);
        }

        /**
         * User texting status
         **/
        public void setStatus(String status) {
            // Takes a raw String; it is not checked against TYPE_STATUS here.
            setAttribute(ATTR_STATUS, status);
        }


    }

    /**
     * Empty reply to txtmsg:UpdateUserTextingStatus; the user and status reach listeners through
     * UserTextingStatusUpdatedEvent instead.
     */
    public class UpdateUserTextingStatusResponse extends ClientEvent {
        public static final String NAME = "txtmsg:UpdateUserTextingStatusResponse";

        public UpdateUserTextingStatusResponse(String type,String sourceAddress) {
            super(type,sourceAddress);
        }

        public UpdateUserTextingStatusResponse(String type,String sourceAddress,Map<String,Object> attributes) {
            super(type,sourceAddress,attributes);
        }

        /**
         * Type-preserving rewrap with a shallow attribute copy, like the other responses.
         */
        public UpdateUserTextingStatusResponse(ClientEvent event) {
            super(
               event.getType(),
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


    }

    /**
     * Notification that a user's read marker changed, carrying the user's address and the id now
     * marked as last read. Unlike the *Response classes, every constructor passes NAME as the
     * type, so an instance's type is always txtmsg:LastTextMessageReadUpdated, whatever event it
     * was built from.
     */
    public class LastTextMessageReadUpdatedEvent extends ClientEvent {
        public static final String NAME = "txtmsg:LastTextMessageReadUpdated";

        public static final AttributeType TYPE_LASTTEXTMESSAGEREADID = AttributeTypes.parse("string");
        public static final AttributeType TYPE_USER = AttributeTypes.parse("string");

        /**
         * The key here is lastTextMessageReadId, not the textMessageId used by the request and
         * response classes for the same marker, so code reading this event must use
         * ATTR_LASTTEXTMESSAGEREADID.
         */
        public static final String ATTR_LASTTEXTMESSAGEREADID = "lastTextMessageReadId";
        public static final String ATTR_USER = "user";

        /**
         * Builds an event with the fixed NAME type and no attribute map supplied.
         */
        public LastTextMessageReadUpdatedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        /**
         * Fixed type plus the caller's map, which is handed on without a local copy.
         */
        public LastTextMessageReadUpdatedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        /**
         * Rewraps any ClientEvent, replacing its type with NAME while keeping its source address
         * and a shallow copy of its attributes. Nothing checks that the source event is really of
         * this kind, so wrapping the wrong event gives getters that return whatever is stored
         * under these keys.
         */
        public LastTextMessageReadUpdatedEvent(ClientEvent event) {
            super(
               NAME,
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * Last text message read Id.
         **/
        public String getLastTextMessageReadId() {
            // Returns null, via the cast, when getAttribute yields null for this key.
            return (String)getAttribute(ATTR_LASTTEXTMESSAGEREADID);
        }

        /**
         * The platform address of the person.
         **/
        public String getUser() {
            return (String)getAttribute(ATTR_USER);
        }

    }

    /**
     * Notification for a new message, holding its descriptor under textMessage, the same key that
     * AddTextMessageResponse uses. Every constructor fixes the type to txtmsg:TextMessageAdded.
     */
    public class TextMessageAddedEvent extends ClientEvent {
        public static final String NAME = "txtmsg:TextMessageAdded";

        public static final AttributeType TYPE_TEXTMESSAGE = AttributeTypes.parse("TextMessageDescriptor");

        public static final String ATTR_TEXTMESSAGE = "textMessage";

        /**
         * Fixed NAME type and no attribute map supplied.
         */
        public TextMessageAddedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public TextMessageAddedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        /**
         * Same rewrap as the other event classes: the type is forced to NAME and the attributes
         * are copied into a new HashMap.
         */
        public TextMessageAddedEvent(ClientEvent event) {
            super(
               NAME,
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * A new TextMessageDescriptor object.
         **/
        @SuppressWarnings("unchecked")
        public Map<String,Object> getTextMessage() {
            // The outer HashMap copy does not copy the descriptor map inside it, so an event built
            // by the ClientEvent constructor and its source refer to the same descriptor object,
            // and a change through one shows in the other.
            return (Map<String,Object>)getAttribute(ATTR_TEXTMESSAGE);
        }

    }

    /**
     * Same layout as TextMessageAddedEvent, differing only in NAME; since the descriptor is read
     * the same way, only the event type tells an edit from a new message.
     */
    public class TextMessageUpdatedEvent extends ClientEvent {
        public static final String NAME = "txtmsg:TextMessageUpdated";

        public static final AttributeType TYPE_TEXTMESSAGE = AttributeTypes.parse("TextMessageDescriptor");

        public static final String ATTR_TEXTMESSAGE = "textMessage";

        public TextMessageUpdatedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public TextMessageUpdatedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        /**
         * The type is forced to NAME here too, so a TextMessageAdded event passed in would come
         * out labeled as an update.
         */
        public TextMessageUpdatedEvent(ClientEvent event) {
            super(
               NAME,
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * A new TextMessageDescriptor object.
         **/
        @SuppressWarnings("unchecked")
        public Map<String,Object> getTextMessage() {
            // The descriptor holds the message as it stands after the edit.
            return (Map<String,Object>)getAttribute(ATTR_TEXTMESSAGE);
        }

    }

    /**
     * Carries the descriptor of the deleted message under the same textMessage key, so its fields
     * can still be read after the delete.
     */
    public class TextMessageRemovedEvent extends ClientEvent {
        public static final String NAME = "txtmsg:TextMessageRemoved";

        public static final AttributeType TYPE_TEXTMESSAGE = AttributeTypes.parse("TextMessageDescriptor");

        public static final String ATTR_TEXTMESSAGE = "textMessage";

        public TextMessageRemovedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public TextMessageRemovedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        /**
         * Same type-forcing shallow copy as the other event classes.
         */
        public TextMessageRemovedEvent(ClientEvent event) {
            super(
               NAME,
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * A deleted TextMessageDescriptor object.
         **/
        @SuppressWarnings("unchecked")
        public Map<String,Object> getTextMessage() {
            // Unchecked cast to Map; a value of another type under textMessage throws
            // ClassCastException here.
            return (Map<String,Object>)getAttribute(ATTR_TEXTMESSAGE);
        }

    }

    /**
     * Relays a TYPING or NOT_TYPING change together with the reporting user's address. Its STATUS_
     * constants and TYPE_STATUS repeat those of UpdateUserTextingStatusRequest as separate
     * literals, so both classes have to change together.
     */
    public class UserTextingStatusUpdatedEvent extends ClientEvent {
        public static final String NAME = "txtmsg:UserTextingStatusUpdated";

        public static final String STATUS_TYPING = "TYPING";
        public static final String STATUS_NOT_TYPING = "NOT_TYPING";

        public static final AttributeType TYPE_USER = AttributeTypes.parse("string");
        /**
         * Same two enum values as the request class and DEFINITION, in the same order.
         */
        public static final AttributeType TYPE_STATUS = AttributeTypes.enumOf(Arrays.asList("TYPING", "NOT_TYPING"));

        public static final String ATTR_USER = "user";
        public static final String ATTR_STATUS = "status";

        public UserTextingStatusUpdatedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public UserTextingStatusUpdatedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        /**
         * The type is forced to NAME, and the user and status are carried over through the shallow
         * attribute copy.
         */
        public UserTextingStatusUpdatedEvent(ClientEvent event) {
            super(
               NAME,
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * The platform address of the person who reported the status
         **/
        public String getUser() {
            return (String)getAttribute(ATTR_USER);
        }

        /**
         * User texting status
         **/
        public String getStatus() {
            // Returns the raw status string. Compare it with STATUS_TYPING or STATUS_NOT_TYPING
            // using equals, since == on strings compares references, not contents.
            return (String)getAttribute(ATTR_STATUS);
        }

    }

    /**
     * Emitted when new participants are added to the session.  Currently this
     * happens when: 1. The chat session is created for a Channel, and
     * participants are added to the Channel.  2. The chat session is created
     * for Person/PersonGroup, and users are added to the PersonGroup.
     */
    public class ParticipantsAddedEvent extends ClientEvent {
        /**
         * Event name for participant additions; the class carries a list of addresses, the
         * session's details and the entity the change came through.
         */
        public static final String NAME = "txtmsg:ParticipantsAdded";

        /**
         * participants is a list of address strings, sessionInfo is a structured
         * TextMessageSessionInfo read as a map, and associatedEntityAddress is one address naming
         * the Channel or PersonGroup the change came through.
         */
        public static final AttributeType TYPE_PARTICIPANTS = AttributeTypes.parse("list<string>");
        public static final AttributeType TYPE_SESSIONINFO = AttributeTypes.parse("TextMessageSessionInfo");
        public static final AttributeType TYPE_ASSOCIATEDENTITYADDRESS = AttributeTypes.parse("string");

        public static final String ATTR_PARTICIPANTS = "participants";
        public static final String ATTR_SESSIONINFO = "sessionInfo";
        public static final String ATTR_ASSOCIATEDENTITYADDRESS = "associatedEntityAddress";

        public ParticipantsAddedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public ParticipantsAddedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        /**
         * Forces the type to NAME while copying all three attributes shallowly, so the participant
         * list is shared with the source event.
         */
        public ParticipantsAddedEvent(ClientEvent event) {
            super(
               NAME,
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * A list of new participants&#x27; addresses.
         **/
        @SuppressWarnings("unchecked")
        public List<String> getParticipants() {
            // Unchecked cast: a List of non-String elements passes here and only fails with
            // ClassCastException when an element is used as a String.
            return (List<String>)getAttribute(ATTR_PARTICIPANTS);
        }

        /**
         * TextMessageSessionInfo objects includes TextMessageSession, creator,
         * and last TextMessage.
         **/
        @SuppressWarnings("unchecked")
        public Map<String,Object> getSessionInfo() {
            // This key exists on this event but not on ParticipantsRemovedEvent, so only additions
            // arrive with the session's details, including its creator and last message.
            return (Map<String,Object>)getAttribute(ATTR_SESSIONINFO);
        }

        /**
         * The associated entity address the participants are associated.  For
         * a text session created a channel and when a person is added to the
         * channel, this event will emitted with the Channel address as the
         * associatedEntityAddress value;  For text session created for Person
         * or PersonGroup and when a user is added to the PersonGroup, the event
         * will be emitted with the PersonGroup address as the
         * associatedEntityAddress value.
         **/
        public String getAssociatedEntityAddress() {
            // The same address can explain several events, one per change made through that
            // Channel or PersonGroup.
            return (String)getAttribute(ATTR_ASSOCIATEDENTITYADDRESS);
        }

    }

    /**
     * Emitted when participants are removed from the session.  Currently this
     * happens when: 1. The chat session is created for a channel, and
     * participants are removed from the channel.  2. The chat session is
     * created for Person/PersonGroup, and users are removed from the
     * PersonGroup.
     */
    public class ParticipantsRemovedEvent extends ClientEvent {
        /**
         * Mirrors ParticipantsAddedEvent without sessionInfo: it carries only the list of removed
         * addresses and the associated entity address.
         */
        public static final String NAME = "txtmsg:ParticipantsRemoved";

        public static final AttributeType TYPE_PARTICIPANTS = AttributeTypes.parse("list<string>");
        public static final AttributeType TYPE_ASSOCIATEDENTITYADDRESS = AttributeTypes.parse("string");

        /**
         * Same keys as in ParticipantsAddedEvent, so code that reads one event's list can read the
         * other's the same way.
         */
        public static final String ATTR_PARTICIPANTS = "participants";
        public static final String ATTR_ASSOCIATEDENTITYADDRESS = "associatedEntityAddress";

        public ParticipantsRemovedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public ParticipantsRemovedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        /**
         * Type-forcing shallow rewrap, as in the other event classes.
         */
        public ParticipantsRemovedEvent(ClientEvent event) {
            super(
               NAME,
               event.getSourceAddress(),
               new HashMap<String,Object>(event.getAttributes())
            );
        }


        /**
         * A list of removed participants&#x27; addresses.
         **/
        @SuppressWarnings("unchecked")
        public List<String> getParticipants() {
            // Unchecked cast; element types are checked only when the addresses are read.
            return (List<String>)getAttribute(ATTR_PARTICIPANTS);
        }

        /**
         * The associated entity address the participants are associated.  For
         * a text session created a channel and when a person is removed from
         * the channel, this event will emitted with the Channel address as the
         * associatedEntityAddress value;  For text session created for Person
         * or PersonGroup and when a user is removed from the PersonGroup, the
         * event will be emitted with the PersonGroup address as the
         * associatedEntityAddress value.
         **/
        public String getAssociatedEntityAddress() {
            return (String)getAttribute(ATTR_ASSOCIATEDENTITYADDRESS);
        }

    }

}
