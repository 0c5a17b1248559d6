print("res stub")
