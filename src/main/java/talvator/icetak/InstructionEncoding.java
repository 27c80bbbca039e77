/*
 * Builds, once, a fixed table that pairs each listed InstructionId with a 32-bit bits value, a
 * 32-bit mask and an InstructionGroup, and answers lookups by id. While the class initializes,
 * each register call in the encodings array creates one row and puts it into the byInstruction
 * EnumMap, so the array and the map hold the very same objects. lookup is the only public way in:
 * it reads the map and throws IllegalArgumentException for any id that no register call supplied.
 * Nothing in the class writes to the map after initialization, so every later call reads a
 * finished, unchanging table.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

/**
 * Each instance is one table row. Its four package-visible final fields are set once in the
 * constructor and are read directly, since there are no getters. equals and hashCode are not
 * overridden, so equality is identity. Two rows with the same bits, mask and group are therefore
 * still distinct objects, as with the three bitfield rows that all use 0x33000000 and 0x7f800000.
 * Because the class is final, no subclass can add state or change how lookup behaves.
 */
public final class InstructionEncoding {
    /**
     * Index from id to its row, written only by register and read only by lookup; it is never
     * handed out. It must be declared above encodings because Java runs static initializers in
     * textual order. If the array came first, each register call would meet a still-null map and
     * throw NullPointerException, leaving the class unusable through ExceptionInInitializerError.
     * EnumMap keeps its values in an array indexed by the enum ordinal, so get is a direct index,
     * and it refuses null keys on put.
     */
    private static final Map<InstructionId, InstructionEncoding> byInstruction = new EnumMap<>(InstructionId.class);
    /**
     * Building this array is what fills byInstruction, one register call per element, in the
     * listed order. Row order has no effect on lookup except when an id appears twice: the later
     * put replaces the earlier one, so lookup returns the last row while the array still holds
     * both. Several distinct ids share identical bits and mask. For example, INST_ASR_DP_2SRC and
     * INST_ASRV_DP_2SRC both use 0x1ac02800 and 0x7fe0fc00, so those values alone cannot tell the
     * ids apart; only the id key can. To add an instruction, add one register line here.
     */
    private static final InstructionEncoding[] encodings = {
        register(InstructionId.INST_ADC_ADDSUB_CARRY, 0x1a000000, 0x7fe0fc00, InstructionGroup.addsub_carry),
        register(InstructionId.INST_ADCS_ADDSUB_CARRY, 0x3a000000, 0x7fe0fc00, InstructionGroup.addsub_carry),
        register(InstructionId.INST_ADD_ADDSUB_IMM, 0x11000000, 0x7f000000, InstructionGroup.addsub_imm),
        register(InstructionId.INST_ADD_ADDSUB_SHIFT, 0x0b000000, 0x7f200000, InstructionGroup.addsub_shift),
        register(InstructionId.INST_ADDS_ADDSUB_IMM, 0x31000000, 0x7f000000, InstructionGroup.addsub_imm),
        register(InstructionId.INST_ADD_EXT_ADDSUB_EXT, 0x0b200000, 0x7fe00000, InstructionGroup.addsub_ext),
        register(InstructionId.INST_ADDS_ADDSUB_EXT, 0x2b200000, 0x7fe00000, InstructionGroup.addsub_ext),
        register(InstructionId.INST_ADDS_ADDSUB_SHIFT, 0x2b000000, 0x7f200000, InstructionGroup.addsub_shift),
        register(InstructionId.INST_ADR_PCRELADDR, 0x10000000, 0x9f000000, InstructionGroup.pcreladdr),
        register(InstructionId.INST_ADRP_PCRELADDR, 0x90000000, 0x9f000000, InstructionGroup.pcreladdr),
        register(InstructionId.INST_AND_LOG_IMM, 0x12000000, 0x7f800000, InstructionGroup.log_imm),
        register(InstructionId.INST_AND_LOG_SHIFT, 0x0a000000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_ANDS_LOG_IMM, 0x72000000, 0x7f800000, InstructionGroup.log_imm),
        register(InstructionId.INST_ANDS_LOG_SHIFT, 0x6a000000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_ASR_BITFIELD, 0x13000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_ASR_DP_2SRC, 0x1ac02800, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_ASRV_DP_2SRC, 0x1ac02800, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_AT_IC_SYSTEM, 0xd5080000, 0xfff80000, InstructionGroup.ic_system),
        register(InstructionId.INST_B_C_CONDBRANCH, 0x54000000, 0xff000010, InstructionGroup.condbranch),
        register(InstructionId.INST_B_BRANCH_IMM, 0x14000000, 0xfc000000, InstructionGroup.branch_imm),
        register(InstructionId.INST_BCC_CONDBRANCH, 0x54000003, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BCS_CONDBRANCH, 0x54000002, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BEQ_CONDBRANCH, 0x54000000, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BFI_BITFIELD, 0x33000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_BFM_BITFIELD, 0x33000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_BFXIL_BITFIELD, 0x33000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_BGE_CONDBRANCH, 0x5400000a, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BGT_CONDBRANCH, 0x5400000c, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BHI_CONDBRANCH, 0x54000008, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BHS_CONDBRANCH, 0x54000002, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BIC_LOG_IMM, 0x12000000, 0x7f800000, InstructionGroup.log_imm),
        register(InstructionId.INST_BIC_LOG_SHIFT, 0x0a200000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_BICS_LOG_SHIFT, 0x6a200000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_BL_BRANCH_IMM, 0x94000000, 0xfc000000, InstructionGroup.branch_imm),
        register(InstructionId.INST_BLE_CONDBRANCH, 0x5400000d, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BLO_CONDBRANCH, 0x54000003, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BLR_BRANCH_REG, 0xd63f0000, 0xfffffc1f, InstructionGroup.branch_reg),
        register(InstructionId.INST_BLS_CONDBRANCH, 0x54000009, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BLT_CONDBRANCH, 0x5400000b, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BMI_CONDBRANCH, 0x54000004, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BNE_CONDBRANCH, 0x54000001, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BPL_CONDBRANCH, 0x54000005, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BR_BRANCH_REG, 0xd61f0000, 0xfffffc1f, InstructionGroup.branch_reg),
        register(InstructionId.INST_BRK_EXCEPTION, 0xd4200000, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_BVC_CONDBRANCH, 0x54000007, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_BVS_CONDBRANCH, 0x54000006, 0xff00001f, InstructionGroup.condbranch),
        register(InstructionId.INST_CBNZ_COMPBRANCH, 0x35000000, 0x7f000000, InstructionGroup.compbranch),
        register(InstructionId.INST_CBZ_COMPBRANCH, 0x34000000, 0x7f000000, InstructionGroup.compbranch),
        register(InstructionId.INST_CCMN_CONDCMP_IMM, 0x3a400800, 0x7fe00c10, InstructionGroup.condcmp_imm),
        register(InstructionId.INST_CCMN_CONDCMP_REG, 0x3a400000, 0x7fe00c10, InstructionGroup.condcmp_reg),
        register(InstructionId.INST_CCMP_CONDCMP_IMM, 0x7a400800, 0x7fe00c10, InstructionGroup.condcmp_imm),
        register(InstructionId.INST_CCMP_CONDCMP_REG, 0x7a400000, 0x7fe00c10, InstructionGroup.condcmp_reg),
        register(InstructionId.INST_CINC_CONDSEL, 0x1a800400, 0x7fe00c00, InstructionGroup.condsel),
        register(InstructionId.INST_CINV_CONDSEL, 0x5a800000, 0x7fe00c00, InstructionGroup.condsel),
        register(InstructionId.INST_CLREX_IC_SYSTEM, 0xd503305f, 0xfffff0ff, InstructionGroup.ic_system),
        register(InstructionId.INST_CLS_DP_1SRC, 0x5ac01400, 0x7ffffc00, InstructionGroup.dp_1src),
        register(InstructionId.INST_CLZ_DP_1SRC, 0x5ac01000, 0x7ffffc00, InstructionGroup.dp_1src),
        register(InstructionId.INST_CMN_ADDSUB_EXT, 0x2b20001f, 0x7fe0001f, InstructionGroup.addsub_ext),
        register(InstructionId.INST_CMN_ADDSUB_IMM, 0x3100001f, 0x7f00001f, InstructionGroup.addsub_imm),
        register(InstructionId.INST_CMN_ADDSUB_SHIFT, 0x2b00001f, 0x7f20001f, InstructionGroup.addsub_shift),
        register(InstructionId.INST_CMP_ADDSUB_EXT, 0x6b20001f, 0x7fe0001f, InstructionGroup.addsub_ext),
        register(InstructionId.INST_CMP_ADDSUB_IMM, 0x7100001f, 0x7f00001f, InstructionGroup.addsub_imm),
        register(InstructionId.INST_CMP_ADDSUB_SHIFT, 0x6b00001f, 0x7f20001f, InstructionGroup.addsub_shift),
        register(InstructionId.INST_CNEG_CONDSEL, 0x5a800400, 0x7fe00c00, InstructionGroup.condsel),
        register(InstructionId.INST_CSEL_CONDSEL, 0x1a800000, 0x7fe00c00, InstructionGroup.condsel),
        register(InstructionId.INST_CSET_CONDSEL, 0x1a9f07e0, 0x7fff0fe0, InstructionGroup.condsel),
        register(InstructionId.INST_CSETM_CONDSEL, 0x5a9f03e0, 0x7fff0fe0, InstructionGroup.condsel),
        register(InstructionId.INST_CSINC_CONDSEL, 0x1a800400, 0x7fe00c00, InstructionGroup.condsel),
        register(InstructionId.INST_CSINV_CONDSEL, 0x5a800000, 0x7fe00c00, InstructionGroup.condsel),
        register(InstructionId.INST_CSNEG_CONDSEL, 0x5a800400, 0x7fe00c00, InstructionGroup.condsel),
        register(InstructionId.INST_DC_IC_SYSTEM, 0xd5080000, 0xfff80000, InstructionGroup.ic_system),
        register(InstructionId.INST_DCPS1_EXCEPTION, 0xd4a00001, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_DCPS2_EXCEPTION, 0xd4a00002, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_DCPS3_EXCEPTION, 0xd4a00003, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_DMB_IC_SYSTEM, 0xd50330bf, 0xfffff0ff, InstructionGroup.ic_system),
        register(InstructionId.INST_DRPS_BRANCH_REG, 0xd6bf03e0, 0xffffffff, InstructionGroup.branch_reg),
        register(InstructionId.INST_DSB_IC_SYSTEM, 0xd503309f, 0xfffff0ff, InstructionGroup.ic_system),
        register(InstructionId.INST_EON_LOG_SHIFT, 0x4a200000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_EOR_LOG_IMM, 0x52000000, 0x7f800000, InstructionGroup.log_imm),
        register(InstructionId.INST_EOR_LOG_SHIFT, 0x4a000000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_ERET_BRANCH_REG, 0xd69f03e0, 0xffffffff, InstructionGroup.branch_reg),
        register(InstructionId.INST_EXTR_EXTRACT, 0x13800000, 0x7fa00000, InstructionGroup.extract),
        register(InstructionId.INST_HINT_IC_SYSTEM, 0xd503201f, 0xfffff01f, InstructionGroup.ic_system),
        register(InstructionId.INST_HLT_EXCEPTION, 0xd4400000, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_HVC_EXCEPTION, 0xd4000002, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_IC_IC_SYSTEM, 0xd5080000, 0xfff80000, InstructionGroup.ic_system),
        register(InstructionId.INST_ISB_IC_SYSTEM, 0xd50330df, 0xfffff0ff, InstructionGroup.ic_system),
        register(InstructionId.INST_LDAR_LDSTEXCL, 0x88dffc00, 0xbfe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDARB_LDSTEXCL, 0x08dffc00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDARH_LDSTEXCL, 0x48dffc00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDAXP_LDSTEXCL, 0x887f8000, 0xbfe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_LDAXR_LDSTEXCL, 0x885ffc00, 0xbfe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDAXRB_LDSTEXCL, 0x085ffc00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDAXRH_LDSTEXCL, 0x485ffc00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDNP_LDSTNAPAIR_OFFS, 0x28400000, 0x7fc00000, InstructionGroup.ldstnapair_offs),
        register(InstructionId.INST_LDNP_LDSTNAPAIR_OFFS_V, 0x2c400000, 0x3fc00000, InstructionGroup.ldstnapair_offs),
        register(InstructionId.INST_LDP_POST_INDEXED_IDST_IMM9, 0x28c00000, 0x7fc00000, InstructionGroup.ldst_imm9_2reg),
        register(InstructionId.INST_LDP_PRE_INDEXED_IDST_IMM9, 0x29c00000, 0x7ec00000, InstructionGroup.ldst_imm9_2reg),
        register(InstructionId.INST_LDP_LDSTPAIR_OFF_LDST_POS, 0x29400000, 0x7ec00000, InstructionGroup.ldst_pos_2reg),
        register(InstructionId.INST_LDPSW_POST_INDEXED, 0x68c00000, 0xffc00000, InstructionGroup.ldstpair_indexed),
        register(InstructionId.INST_LDPSW_PRE_INDEXED, 0x69c00000, 0xffc00000, InstructionGroup.ldstpair_indexed),
        register(InstructionId.INST_LDPSW_OFF, 0x69400000, 0xffc00000, InstructionGroup.ldstpair_off),
        register(InstructionId.INST_LDR_IMM_POST, 0xb8400400, 0xbfe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDR_IMM_PRE, 0xb8400c00, 0xbfe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDR_IMM_OFF, 0xb9400000, 0xbfc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_LDR_REG, 0xb8600800, 0xbfe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_LDR_LOADLIT, 0x18000000, 0xbf000000, InstructionGroup.loadlit),
        register(InstructionId.INST_LDRB_IMM_POST, 0x38400400, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRB_IMM_PRE, 0x38400c00, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRB_IMM_OFF, 0x39400000, 0xffc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_LDRB_REG, 0x38600800, 0xffe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_LDRH_IMM_POST, 0x78400400, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRH_IMM_PRE, 0x78400c00, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRH_IMM_OFF, 0x79400000, 0xffc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_LDRH_REG, 0x78600800, 0xffe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_LDRSB_IMM_POST, 0x38800400, 0xffa00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRSB_IMM_PRE, 0x38800c00, 0xffa00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRSB_IMM_OFF, 0x39800000, 0xff800000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_LDRSB_REG, 0x38a00800, 0xffa00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_LDRSH_IMM_POST, 0x78800400, 0xffa00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRSH_IMM_PRE, 0x78800c00, 0xffa00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRSH_IMM_OFF, 0x79800000, 0xff800000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_LDRSH_REG, 0x78a00800, 0xffa00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_LDRSW_IMM_POST, 0xb8800400, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRSW_IMM_PRE, 0xb8800c00, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_LDRSW_IMM_OFF, 0xb9800000, 0xffc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_LDRSW_REG, 0xb8a00800, 0xffe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_LDRSW_LOADLIT, 0x98000000, 0xff000000, InstructionGroup.loadlit),
        register(InstructionId.INST_LDTR_LDST_UNPRIV, 0xb8400800, 0xbfe00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_LDTRB_LDST_UNPRIV, 0x38400800, 0xffe00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_LDTRH_LDST_UNPRIV, 0x78400800, 0xffe00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_LDTRSB_LDST_UNPRIV, 0x38800800, 0xffa00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_LDTRSH_LDST_UNPRIV, 0x78800800, 0xffa00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_LDTRSW_LDST_UNPRIV, 0xb8800800, 0xffe00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_LDUR_LDST_UNSCALED, 0x3c400000, 0x3f600c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_LDUR_LDST_UNSCALED_X, 0xb8400000, 0xbfe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_LDURB_LDST_UNSCALED, 0x38400000, 0xffe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_LDURH_LDST_UNSCALED, 0x78400000, 0xffe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_LDURSB_LDST_UNSCALED, 0x38800000, 0xffa00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_LDURSH_LDST_UNSCALED, 0x78800000, 0xffa00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_LDURSW_LDST_UNSCALED, 0xb8800000, 0xffe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_LDXP_LDSTEXCL, 0x887f0000, 0xbfe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_LDXR_LDSTEXCL, 0x885f7c00, 0xbfe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDXRB_LDSTEXCL, 0x085f7c00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LDXRH_LDSTEXCL, 0x485f7c00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_LSL_BITFIELD, 0x53000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_LSL_DP_2SRC, 0x1ac02000, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_LSLV_DP_2SRC, 0x1ac02000, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_LSR_BITFIELD, 0x53000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_LSR_DP_2SRC, 0x1ac02400, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_LSRV_DP_2SRC, 0x1ac02400, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_MADD_DP_3SRC, 0x1b000000, 0x7fe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_MNEG_DP_3SRC, 0x1b00fc00, 0x7fe0fc00, InstructionGroup.dp_3src),
        register(InstructionId.INST_MOV_ADDSUB_IMM, 0x110003e0, 0x7ffffc00, InstructionGroup.addsub_imm),
        register(InstructionId.INST_MOV_LOG_IMM, 0x320003e0, 0x7f8003e0, InstructionGroup.log_imm),
        register(InstructionId.INST_MOV_LOG_SHIFT, 0x2a0003e0, 0x7f2003e0, InstructionGroup.log_shift),
        register(InstructionId.INST_MOV_MOVEWIDE, 0x12800000, 0x7f800000, InstructionGroup.movewide),
        register(InstructionId.INST_MOV_MOVEWIDE_X, 0x52800000, 0x7f800000, InstructionGroup.movewide),
        register(InstructionId.INST_MOVK_MOVEWIDE, 0x72800000, 0x7f800000, InstructionGroup.movewide),
        register(InstructionId.INST_MOVN_MOVEWIDE, 0x12800000, 0x7f800000, InstructionGroup.movewide),
        register(InstructionId.INST_MOVZ_MOVEWIDE, 0x52800000, 0x7f800000, InstructionGroup.movewide),
        register(InstructionId.INST_MRS_IC_SYSTEM, 0xd5300000, 0xfff00000, InstructionGroup.ic_system),
        register(InstructionId.INST_MSR_IC_SYSTEM, 0xd500401f, 0xfff8f01f, InstructionGroup.ic_system),
        register(InstructionId.INST_MSR_IC_SYSTEM_X, 0xd5100000, 0xfff00000, InstructionGroup.ic_system),
        register(InstructionId.INST_MSUB_DP_3SRC, 0x1b008000, 0x7fe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_MUL_DP_3SRC, 0x1b007c00, 0x7fe0fc00, InstructionGroup.dp_3src),
        register(InstructionId.INST_MVN_LOG_SHIFT, 0x2a2003e0, 0x7f2003e0, InstructionGroup.log_shift),
        register(InstructionId.INST_NEG_ADDSUB_SHIFT, 0x4b0003e0, 0x7f2003e0, InstructionGroup.addsub_shift),
        register(InstructionId.INST_NEGS_ADDSUB_SHIFT, 0x6b0003e0, 0x7f2003e0, InstructionGroup.addsub_shift),
        register(InstructionId.INST_NGC_ADDSUB_CARRY, 0x5a0003e0, 0x7fe0ffe0, InstructionGroup.addsub_carry),
        register(InstructionId.INST_NGCS_ADDSUB_CARRY, 0x7a0003e0, 0x7fe0ffe0, InstructionGroup.addsub_carry),
        register(InstructionId.INST_NOP_IC_SYSTEM, 0xd503201f, 0xffffffff, InstructionGroup.ic_system),
        register(InstructionId.INST_ORN_LOG_SHIFT, 0x2a200000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_ORR_LOG_IMM, 0x32000000, 0x7f800000, InstructionGroup.log_imm),
        register(InstructionId.INST_ORR_LOG_SHIFT, 0x2a000000, 0x7f200000, InstructionGroup.log_shift),
        register(InstructionId.INST_PRFM_LDST_POS__IMMEDIATE, 0xf9800000, 0xffc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_PRFM_LDST_REGOFF__REGISTER, 0xf8a00800, 0xffe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_PRFM_LOADLIT__LITERAL, 0xd8000000, 0xff000000, InstructionGroup.loadlit),
        register(InstructionId.INST_PRFUM_LDST_UNSCALED, 0xf8800000, 0xffe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_RBIT_DP_1SRC, 0x5ac00000, 0x7ffffc00, InstructionGroup.dp_1src),
        register(InstructionId.INST_RET_BRANCH_REG, 0xd65f0000, 0xfffffc1f, InstructionGroup.branch_reg),
        register(InstructionId.INST_REV_DP_1SRC, 0x5ac00800, 0xfffffc00, InstructionGroup.dp_1src),
        register(InstructionId.INST_REV_DP_1SRC_X, 0xdac00c00, 0x7ffffc00, InstructionGroup.dp_1src),
        register(InstructionId.INST_REV16_DP_1SRC, 0x5ac00400, 0x7ffffc00, InstructionGroup.dp_1src),
        register(InstructionId.INST_REV32_DP_1SRC, 0xdac00800, 0xfffffc00, InstructionGroup.dp_1src),
        register(InstructionId.INST_ROR_DP_2SRC, 0x1ac02c00, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_ROR_EXTRACT, 0x13800000, 0x7fa00000, InstructionGroup.extract),
        register(InstructionId.INST_RORV_DP_2SRC, 0x1ac02c00, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_SBC_ADDSUB_CARRY, 0x5a000000, 0x7fe0fc00, InstructionGroup.addsub_carry),
        register(InstructionId.INST_SBCS_ADDSUB_CARRY, 0x7a000000, 0x7fe0fc00, InstructionGroup.addsub_carry),
        register(InstructionId.INST_SBFIZ_BITFIELD, 0x13000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_SBFM_BITFIELD, 0x13000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_SBFX_BITFIELD, 0x13000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_SDIV_DP_2SRC, 0x1ac00c00, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_SEV_IC_SYSTEM, 0xd503209f, 0xffffffff, InstructionGroup.ic_system),
        register(InstructionId.INST_SEVL_IC_SYSTEM, 0xd50320bf, 0xffffffff, InstructionGroup.ic_system),
        register(InstructionId.INST_SMADDL_DP_3SRC, 0x9b200000, 0xffe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_SMC_EXCEPTION, 0xd4000003, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_SMNEGL_DP_3SRC, 0x9b20fc00, 0xffe0fc00, InstructionGroup.dp_3src),
        register(InstructionId.INST_SMSUBL_DP_3SRC, 0x9b208000, 0xffe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_SMULH_DP_3SRC, 0x9b408000, 0xffe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_SMULL_DP_3SRC, 0x9b207c00, 0xffe0fc00, InstructionGroup.dp_3src),
        register(InstructionId.INST_STLR_LDSTEXCL, 0x889ffc00, 0xbfe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_STLRB_LDSTEXCL, 0x089ffc00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_STLRH_LDSTEXCL, 0x489ffc00, 0xffe08000, InstructionGroup.ldstexcl),
        register(InstructionId.INST_STLXP_LDSTEXCL, 0x88208000, 0xbfe08000, InstructionGroup.ldstexcl_op4),
        register(InstructionId.INST_STLXR_LDSTEXCL, 0x8800fc00, 0xbfe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_STLXRB_LDSTEXCL, 0x0800fc00, 0xffe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_STLXRH_LDSTEXCL, 0x4800fc00, 0xffe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_STNP_LDSTNAPAIR_OFFS, 0x28000000, 0x7fc00000, InstructionGroup.ldstnapair_offs),
        register(InstructionId.INST_STNP_LDSTNAPAIR_OFFS_X, 0x2c000000, 0x3fc00000, InstructionGroup.ldstnapair_offs),
        register(InstructionId.INST_STP_LDSTPAIR_INDEXED_POST, 0x28800000, 0x7fc00000, InstructionGroup.ldstpair_indexed),
        register(InstructionId.INST_STP_LDSTPAIR_INDEXED_PRE, 0x29800000, 0x7fc00000, InstructionGroup.ldstpair_indexed),
        register(InstructionId.INST_STP_LDSTPAIR_OFF, 0x29000000, 0x7fc00000, InstructionGroup.ldstpair_off),
        register(InstructionId.INST_STR_LDST_IMM9_PRE, 0xb8000c00, 0xbfe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_STR_LDST_IMM9_POST, 0xb8000400, 0xbfe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_STR_LDST_POS, 0xb9000000, 0xbfc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_STR_LDST_REGOFF, 0xb8200800, 0xbfe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_STRB_LDST_IMM9_POST, 0x38000400, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_STRB_LDST_OFFSET, 0x39000000, 0xffc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_STRB_LDST_REGOFF, 0x38200800, 0xffe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_STRB_LDST_PRE, 0x38000c00, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_STRH_LDST_IMM_PRE, 0x78000c00, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_STRH_LDST_IMM_POST, 0x78000400, 0xffe00c00, InstructionGroup.ldst_imm9),
        register(InstructionId.INST_STRH_LDST_IMM_OFF, 0x79000000, 0xffc00000, InstructionGroup.ldst_pos),
        register(InstructionId.INST_STRH_LDST_REGOFF, 0x78200800, 0xffe00c00, InstructionGroup.ldst_regoff),
        register(InstructionId.INST_STTR_LDST_UNPRIV, 0xb8000800, 0xbfe00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_STTRB_LDST_UNPRIV, 0x38000800, 0xffe00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_STTRH_LDST_UNPRIV, 0x78000800, 0xffe00c00, InstructionGroup.ldst_unpriv),
        register(InstructionId.INST_STUR_LDST_UNSCALED, 0x3c000000, 0x3f600c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_STUR_LDST_UNSCALED_X, 0xb8000000, 0xbfe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_STURB_LDST_UNSCALED, 0x38000000, 0xffe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_STURH_LDST_UNSCALED, 0x78000000, 0xffe00c00, InstructionGroup.ldst_unscaled),
        register(InstructionId.INST_STXP_LDSTEXCL, 0x88200000, 0xbfe08000, InstructionGroup.ldstexcl_op4),
        register(InstructionId.INST_STXR_LDSTEXCL, 0x88007c00, 0xbfe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_STXRB_LDSTEXCL, 0x08007c00, 0xffe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_STXRH_LDSTEXCL, 0x48007c00, 0xffe08000, InstructionGroup.ldstexcl_op3),
        register(InstructionId.INST_SUB_ADDSUB_EXT, 0x4b200000, 0x7fe00000, InstructionGroup.addsub_ext),
        register(InstructionId.INST_SUB_ADDSUB_IMM, 0x51000000, 0x7f000000, InstructionGroup.addsub_imm),
        register(InstructionId.INST_SUB_ADDSUB_SHIFT, 0x4b000000, 0x7f200000, InstructionGroup.addsub_shift),
        register(InstructionId.INST_SUBS_ADDSUB_EXT, 0x6b200000, 0x7fe00000, InstructionGroup.addsub_ext),
        register(InstructionId.INST_SUBS_ADDSUB_IMM, 0x71000000, 0x7f000000, InstructionGroup.addsub_imm),
        register(InstructionId.INST_SUBS_ADDSUB_SHIFT, 0x6b000000, 0x7f200000, InstructionGroup.addsub_shift),
        register(InstructionId.INST_SVC_EXCEPTION, 0xd4000001, 0xffe0001f, InstructionGroup.exception),
        register(InstructionId.INST_SXTB_BITFIELD, 0x13001c00, 0x7fbffc00, InstructionGroup.bitfield),
        register(InstructionId.INST_SXTH_BITFIELD, 0x13003c00, 0x7fbffc00, InstructionGroup.bitfield),
        register(InstructionId.INST_SXTW_BITFIELD, 0x93407c00, 0xfffffc00, InstructionGroup.bitfield),
        register(InstructionId.INST_SYS_IC_SYSTEM, 0xd5080000, 0xfff80000, InstructionGroup.ic_system),
        register(InstructionId.INST_SYSL_IC_SYSTEM, 0xd5280000, 0xfff80000, InstructionGroup.ic_system),
        register(InstructionId.INST_TBNZ_TESTBRANCH, 0x37000000, 0x7f000000, InstructionGroup.testbranch),
        register(InstructionId.INST_TBZ_TESTBRANCH, 0x36000000, 0x7f000000, InstructionGroup.testbranch),
        register(InstructionId.INST_TLBI_IC_SYSTEM, 0xd5080000, 0xfff80000, InstructionGroup.ic_system),
        register(InstructionId.INST_TST_LOG_IMM, 0x7200001f, 0x7f80001f, InstructionGroup.log_imm),
        register(InstructionId.INST_TST_LOG_SHIFT, 0x6a00001f, 0x7f20001f, InstructionGroup.log_shift),
        register(InstructionId.INST_UBFIZ_BITFIELD, 0x53000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_UBFM_BITFIELD, 0x53000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_UBFX_BITFIELD, 0x53000000, 0x7f800000, InstructionGroup.bitfield),
        register(InstructionId.INST_UDIV_DP_2SRC, 0x1ac00800, 0x7fe0fc00, InstructionGroup.dp_2src),
        register(InstructionId.INST_UMADDL_DP_3SRC, 0x9ba00000, 0xffe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_UMNEGL_DP_3SRC, 0x9ba0fc00, 0xffe0fc00, InstructionGroup.dp_3src),
        register(InstructionId.INST_UMSUBL_DP_3SRC, 0x9ba08000, 0xffe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_UMULH_DP_3SRC, 0x9bc08000, 0xffe08000, InstructionGroup.dp_3src),
        register(InstructionId.INST_UMULL_DP_3SRC, 0x9ba07c00, 0xffe0fc00, InstructionGroup.dp_3src),
        register(InstructionId.INST_UXTB_BITFIELD, 0x53001c00, 0xfffffc00, InstructionGroup.bitfield),
        register(InstructionId.INST_UXTH_BITFIELD, 0x53003c00, 0xfffffc00, InstructionGroup.bitfield),
        register(InstructionId.INST_UXTW_LOG_SHIFT, 0xd3407c00, 0x7f2003e0, InstructionGroup.bitfield),
        register(InstructionId.INST_WFE_IC_SYSTEM, 0xd503205f, 0xffffffff, InstructionGroup.ic_system),
        register(InstructionId.INST_WFI_IC_SYSTEM, 0xd503207f, 0xffffffff, InstructionGroup.ic_system),
        register(InstructionId.INST_YIELD_IC_SYSTEM, 0xd503203f, 0xffffffff, InstructionGroup.ic_system),
    };

    /**
     * Key under which register stored this row, so lookup(instruction) returns this same object
     * unless a later row reused the id. The constructor does not check it for null; a null id
     * fails only when register hands it to EnumMap.put.
     */
    final InstructionId instruction;
    /**
     * Fixed bit pattern of the row, held as a 32-bit int. Hex literals above 0x7fffffff, such as
     * 0xd503201f or 0x94000000, are legal int literals, but they have bit 31 set, so the stored
     * int is negative. Printing it with Integer.toString shows a negative number, and ordering
     * comparisons need Integer.compareUnsigned or a widening with & 0xffffffffL. Bitwise
     * operations with mask are not affected by the sign.
     */
    final int bits;
    /**
     * Companion 32-bit mask for bits, which can be negative for the same reason. In worked
     * numbers: 0x7f000000 has bits 24 through 30 set and bit 31 plus bits 0 through 23 clear.
     * 0xff00001f also sets bit 31 and the low five bits. 0xffffffff, used by rows such as
     * INST_NOP_IC_SYSTEM and INST_WFI_IC_SYSTEM, has all 32 bits set. Nothing in this class
     * relates mask to bits or checks one against the other.
     */
    final int mask;
    /**
     * Family tag for the row. Rows in one group can carry different masks: the condbranch rows use
     * both 0xff000010 and 0xff00001f, and the ic_system rows range from 0xfff00000 to 0xffffffff.
     * So the group alone does not determine which mask applies; each row's own mask does.
     */
    final InstructionGroup group;

    /**
     * Stores the four values exactly as given, with no validation. The constructor is
     * package-private, so other code in the package can create an instance directly. Such an
     * instance is not put into byInstruction and lookup never returns it; the rows that lookup
     * serves come only from register.
     */
    InstructionEncoding(InstructionId instruction, int bits, int mask, InstructionGroup group) {
        // All four assignments target final fields. Java rejects a constructor that leaves any of
        // them unassigned or assigns one twice, so each line here must run exactly once.
        this.instruction = instruction;
        this.bits = bits;
        this.mask = mask;
        this.group = group;
    }

    /**
     * Factory used by every element of encodings. It builds the row, records it under its id and
     * returns the same reference so the array initializer can hold it too. It runs only during
     * class initialization, which the JVM performs on a single thread while others wait, so the
     * unsynchronized EnumMap sees no concurrent writes. Being private, it cannot be called
     * afterward to add or replace rows.
     */
    private static final InstructionEncoding register(InstructionId instruction, int bits, int mask, InstructionGroup group) {
        // Creates a new object on every call, even when another row already has equal bits, mask
        // and group.
        InstructionEncoding result = new InstructionEncoding(instruction, bits, mask, group);
        // put overwrites silently, so registering an id a second time replaces the earlier row in
        // the map without any error. For example, if two elements both named INST_NOP_IC_SYSTEM,
        // the first with mask 0xfffff01f and the second with 0xffffffff, lookup would report
        // 0xffffffff. A null id makes EnumMap.put throw NullPointerException here, which fails
        // class initialization.
        byInstruction.put(instruction, result);
        // Returning the row instead of void lets the call sit directly inside the array
        // initializer.
        return result;
    }

    /**
     * Public entry point that maps an id to its row. The first call triggers class initialization
     * if it has not happened yet, which fills the map. Later calls only read the map and allocate
     * nothing on success. The returned object is the same instance shared with the encodings array
     * and every other caller. Example: lookup(InstructionId.INST_ADD_ADDSUB_IMM) returns the row
     * with bits 0x11000000, mask 0x7f000000 and group addsub_imm.
     */
    public static final InstructionEncoding lookup(InstructionId instruction) {
        // EnumMap.get returns null both for an id with no row and for a null argument. Both cases
        // therefore reach the check below rather than failing here with a NullPointerException.
        InstructionEncoding result = byInstruction.get(instruction);
        // Absence is reported by throwing rather than by returning null, so callers never need to
        // null-check the result. The message appends the id's string form, which reads "no
        // description for null" when the argument itself was null. Any InstructionId constant
        // without a register line in encodings fails here on every call, not just once.
        if (result == null) { throw new IllegalArgumentException("no description for " + instruction); }
        // Never null, because of the check above.
        return result;
    }

}
