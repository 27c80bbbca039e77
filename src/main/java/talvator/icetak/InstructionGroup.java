package talvator.icetak;

/**
 * The ARM64 encoding groups (the classes of the instruction set) that InstructionEncoding sorts
 * its entries into.
 */
public enum InstructionGroup {
    addsub_carry,
    addsub_imm,
    addsub_shift,
    addsub_ext,
    pcreladdr,
    log_imm,
    log_shift,
    bitfield,
    dp_2src,
    ic_system,
    condbranch,
    branch_imm,
    branch_reg,
    exception,
    compbranch,
    condcmp_imm,
    condcmp_reg,
    condsel,
    dp_1src,
    extract,
    ldstexcl,
    ldstexcl_op3,
    ldstnapair_offs,
    ldst_imm9_2reg,
    ldst_pos_2reg,
    ldstpair_indexed,
    ldstpair_off,
    ldst_imm9,
    ldst_pos,
    ldst_regoff,
    loadlit,
    ldst_unpriv,
    ldst_unscaled,
    dp_3src,
    movewide,
    ldstexcl_op4,
    testbranch
}
